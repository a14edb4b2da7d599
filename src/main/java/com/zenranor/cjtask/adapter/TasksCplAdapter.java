/*
 * Shows task records in the same card layout as the CPA list, binding the title, description,
 * remaining stock, reward and icon but no tag labels. The click listener is attached once in
 * onCreateViewHolder rather than on each bind. It therefore does not depend on which task the
 * holder shows, and it opens TaskDetailActivity with no extras. When the static login flag is
 * unset it opens the login screen instead. The caller's list is kept by reference and returned as
 * is by getResults.
 */
package com.zenranor.cjtask.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenranor.cjtask.R;
import com.zenranor.cjtask.activity.LoginActivity;
import com.zenranor.cjtask.activity.TaskDetailActivity;
import com.zenranor.cjtask.entity.ClassfyCpaListResult;
import com.zenranor.cjtask.util.SPUtils;
import com.zenranor.cjtask.util.StringUtils;
import com.zenranor.cjtask.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class TasksCplAdapter extends RecyclerView.Adapter<TasksCplAdapter.PartViewHolder> {
    private List<ClassfyCpaListResult.TasksCpaBean> taskBeanList = new ArrayList<>();
    private Context context;

    public TasksCplAdapter(Context context, List<ClassfyCpaListResult.TasksCpaBean> task_list) {
        this.context = context;
        if (task_list != null) {
            taskBeanList = task_list;
        }
    }

    public List<ClassfyCpaListResult.TasksCpaBean> getResults() {
        return taskBeanList;
    }

    @NonNull @Override
    public PartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Because the listener is set here, it runs once per inflated holder, and a recycled
        // holder keeps the same listener for every row it later shows.
        PartViewHolder partViewHolder =  new PartViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_tab_item, parent, false));
        partViewHolder.task_item_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The login flag is read at tap time, so a login after the list appears changes
                // where the next tap goes.
                if (SPUtils.isLogin) {
                    Intent intent=new Intent(context, TaskDetailActivity.class);
                    context.startActivity(intent);
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }

            }
        });
        return partViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull PartViewHolder holder, final int position) {
        ClassfyCpaListResult.TasksCpaBean tasksCpaBean = taskBeanList.get(position);
        holder.tab_title.setText(tasksCpaBean.getTitle());
        holder.tab_desc.setText(tasksCpaBean.getDescr());
        // Same pattern as the CPA list: a stock of 3 gives "剩余3份".
        holder.tab_count.setText(String.format("剩余%s份", tasksCpaBean.getSurplus_stock()));
        holder.tab_price.setText(StringUtils.getString(tasksCpaBean.getReward_amount()));
        // Glide cancels any earlier request into the same ImageView, so a recycled holder ends up
        // with this row's icon and not one still loading for its previous row.
        Glide.with(context).load(tasksCpaBean.getIcon()).into(holder.iv_img);
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows; there is no placeholder type here.
        return taskBeanList.size();
    }

    /**
     * Holds only the views this adapter binds; other views in home_tab_item keep whatever state
     * the layout declares.
     */
    class PartViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView tab_title, tab_desc, tab_count, tab_price;
        CircleImageView  iv_img;
        LinearLayoutCompat  task_item_ll;
        public PartViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            tab_title = itemView.findViewById(R.id.task_title);
            tab_desc = itemView.findViewById(R.id.tab_desc);
            tab_count = itemView.findViewById(R.id.tab_count);
            tab_price = itemView.findViewById(R.id.tab_price);
            iv_img = (CircleImageView ) itemView.findViewById(R.id.tab_iv_logo);
            task_item_ll = (LinearLayoutCompat ) itemView.findViewById(R.id.task_item_ll);
        }
    }
}
