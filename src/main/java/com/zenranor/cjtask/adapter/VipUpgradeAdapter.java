/*
 * Lists grades, each shown as its title followed by "升级途径" and a nested list of that grade's
 * conditions. Each row's conditions get their own VipUpgradeListAdpter, which receives this
 * adapter's context. That adapter casts the context to Activity when a button is clicked, so the
 * context given here must be an Activity.
 */
package com.zenranor.cjtask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenranor.cjtask.R;
import com.zenranor.cjtask.entity.BecomeVipResult;
import com.zenranor.cjtask.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

public class VipUpgradeAdapter extends RecyclerView.Adapter<VipUpgradeAdapter.PartViewHolder> {
    private Context context;
    private List<BecomeVipResult.GradesBean> taskBeanList = new ArrayList<>();

    public VipUpgradeAdapter(Context context, List<BecomeVipResult.GradesBean> task_list) {
        this.context = context;
        // A null list keeps the empty list, so nothing is shown; otherwise the caller's list is
        // used directly.
        if (task_list != null) {
            taskBeanList = task_list;
        }
    }

    public List<BecomeVipResult.GradesBean> getResults() {
        return taskBeanList;
    }

    @Override
    public VipUpgradeAdapter.PartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VipUpgradeAdapter.PartViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_vip_second, parent, false));
    }

    @Override
    public void onBindViewHolder(final VipUpgradeAdapter.PartViewHolder holder, final int position) {
        BecomeVipResult.GradesBean bean = taskBeanList.get(position);
        holder.upgrage_title_tv.setText(bean.getTitle() + "升级途径");
        // A fresh inner adapter is built on every bind, so a recycled row never keeps the previous
        // grade's conditions.
        VipUpgradeListAdpter adpter = new VipUpgradeListAdpter(bean.getConditions(), context);
        holder.vip_listview.setAdapter(adpter);
    }

    @Override
    public int getItemCount() {
        return taskBeanList.size();
    }

    class PartViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView upgrage_title_tv;
        MyListView vip_listview;

        public PartViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            upgrage_title_tv = itemView.findViewById(R.id.upgrage_title_tv);
            vip_listview = itemView.findViewById(R.id.vip_listview);
        }
    }
}
