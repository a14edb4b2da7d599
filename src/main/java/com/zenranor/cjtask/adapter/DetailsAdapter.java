/*
 * Binds a list of DetailBean records into RecyclerView rows, one inflated item layout per entry.
 * onCreateViewHolder inflates the row, and PartViewHolder looks up its views once.
 * onBindViewHolder then fills those views from the entry at that position and picks the background
 * and status colors from getState. The list passed to the constructor is kept by reference and
 * returned by getResults, so a caller that changes it must notify the adapter itself.
 */
package com.zenranor.cjtask.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenranor.cjtask.R;
import com.zenranor.cjtask.entity.DetailBean;

import java.util.ArrayList;
import java.util.List;

public class DetailsAdapter extends  RecyclerView.Adapter<DetailsAdapter.PartViewHolder> {
    private Context context;
    /**
     * Starts as an empty list, so a null constructor argument gives zero rows instead of a null
     * dereference in getItemCount.
     */
    private List<DetailBean> taskBeanList = new ArrayList<>();


    public DetailsAdapter(Context context, List<DetailBean> task_list) {
        this.context = context;
        if (task_list != null) {
            this.taskBeanList = task_list;
        }
    }

    public List<DetailBean> getResults() {
        return taskBeanList;
    }


    @Override
    public DetailsAdapter.PartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new PartViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_detail_item, parent, false));
    }

    @Override
    public void onBindViewHolder(DetailsAdapter.PartViewHolder holder, final int position) {
        DetailBean detailBean=taskBeanList.get(position);
        holder.tab_title.setText("奖励"+detailBean.getPrice()+"元");
        holder.tab_desc.setText("用户等级达到"+detailBean.getLevel()+"级");
        // State 1 selects the first text and the highlighted style below. Every other state value,
        // including 0 or negatives, falls to the second text and the white background.
        holder.tab_price.setText(detailBean.getState()==1?"未完成":"已完成");
        if(detailBean.getState()==1){
            holder.task_item_ll.setBackgroundColor(context.getResources().getColor(R.color.main_color));
            holder.tab_price.setTextColor(Color.parseColor("#E62021"));
        }else{
            holder.task_item_ll.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.tab_price.setTextColor(Color.parseColor("#FFCC32"));

        }
        // The shown index is one-based: position 0 displays "1". Evaluation runs left to right, so
        // position+1 is summed first and only then turned into text by adding the empty string.
        holder.detail_item_index.setText(position+1+"");
    }

    @Override
    public int getItemCount() {
        return taskBeanList.size();
    }

    class PartViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView tab_title,tab_desc,detail_item_index,tab_price;
        LinearLayoutCompat task_item_ll;
        public PartViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            tab_title = itemView.findViewById(R.id.tab_title);
            tab_desc = itemView.findViewById(R.id.tab_desc);
            detail_item_index = itemView.findViewById(R.id.detail_item_index);
            tab_price = itemView.findViewById(R.id.tab_price);
            task_item_ll = itemView.findViewById(R.id.task_item_ll);
        }
    }

}
