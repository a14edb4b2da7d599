/*
 * Shows a list of amounts as radio buttons with "元" appended and keeps exactly one of them
 * checked. The adapter owns the selected index: each bind checks the button whose position equals
 * it, and a click stores the new position, rebinds every row so the old button unchecks, and then
 * tells the optional ItemClickListener which position was chosen.
 */
package com.zenranor.cjtask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.zenranor.cjtask.R;
import com.zenranor.cjtask.entity.TiXianCountResult;
import com.zenranor.cjtask.util.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class TiXianPriceAdapter extends RecyclerView.Adapter<TiXianPriceAdapter.PartViewHolder> {
    private Context context;
    private List<TiXianCountResult.TiXianBean> taskBeanList = new ArrayList<>();
    /**
     * Index of the checked row; it starts at 0, so the first amount shows as checked before any
     * click, and it is not checked against the list size.
     */
    int mCurPostion = 0;
    private ItemClickListener itemClickListener;

    public TiXianPriceAdapter(Context context, List<TiXianCountResult.TiXianBean> task_list) {
        this.context = context;
        // A null list leaves the empty list in place, so getItemCount returns 0; otherwise the
        // caller's list is kept and getResults hands back that same list.
        if (task_list != null) {
            taskBeanList = task_list;
        }
    }

    public List<TiXianCountResult.TiXianBean> getResults() {
        return taskBeanList;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public TiXianPriceAdapter.PartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TiXianPriceAdapter.PartViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_tixian_price_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final TiXianPriceAdapter.PartViewHolder holder, final int position) {
        TiXianCountResult.TiXianBean bean = taskBeanList.get(position);
        holder.tixian_price.setText(bean.getAmount() + "元");
        // The checked state is set on every bind because a recycled holder still carries whatever
        // state its last row had.
        holder.tixian_price.setChecked(mCurPostion == position);
        holder.tixian_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurPostion = position;
                // Rebinding every row is what unchecks the old selection; without it both the old
                // and the new button would show as checked, e.g. after tapping row 2 while row 0
                // was selected.
                notifyDataSetChanged();
                if (itemClickListener != null)
                    itemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return taskBeanList.size();
    }

    class PartViewHolder extends RecyclerView.ViewHolder {
        View view;
        RadioButton tixian_price;

        public PartViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            tixian_price = itemView.findViewById(R.id.tixian_price);
        }
    }
}
