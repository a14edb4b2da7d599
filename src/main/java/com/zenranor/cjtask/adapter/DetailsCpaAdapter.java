/*
 * Lists the steps of a task, each with a one-based number, a title, a description and a nested
 * grid of example images. On each bind, onBindViewHolder builds a new DetailsBuZouImgAdapter from
 * the step's image list and sets it on the row's grid. That nested adapter then handles its own
 * taps by opening the image viewer.
 */
package com.zenranor.cjtask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenranor.cjtask.R;
import com.zenranor.cjtask.entity.TaskCpaResult;
import com.zenranor.cjtask.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class DetailsCpaAdapter extends RecyclerView.Adapter<DetailsCpaAdapter.PartViewHolder> {
    private Context context;
    private List<TaskCpaResult.StepsBean> taskBeanList = new ArrayList<>();


    public DetailsCpaAdapter(Context context, List<TaskCpaResult.StepsBean> task_list) {
        this.context = context;
        if (task_list != null) {
            this.taskBeanList = task_list;
        }
    }

    public List<TaskCpaResult.StepsBean> getResults() {
        return taskBeanList;
    }


    @Override
    public DetailsCpaAdapter.PartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new PartViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.task_detail_item, parent, false));
    }

    @Override
    public void onBindViewHolder(DetailsCpaAdapter.PartViewHolder holder, final int position) {
        TaskCpaResult.StepsBean stepsBean = taskBeanList.get(position);
        holder.detail_item_index.setText(position + 1 + "");
        holder.detail_item_title.setText(stepsBean.getTitle());
        holder.detail_item_desc.setText(stepsBean.getDescr());
        // A null image list gives an empty grid, because that adapter then keeps its own empty
        // list. A fresh adapter on each bind keeps a recycled row from showing the previous step's
        // images.
        DetailsBuZouImgAdapter detailsBuZouImgAdapter=new DetailsBuZouImgAdapter(context,stepsBean.getImages());
        holder.buzou_gridview.setAdapter(detailsBuZouImgAdapter);



    }

    @Override
    public int getItemCount() {
        return taskBeanList.size();
    }

    class PartViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView detail_item_title, detail_item_desc, detail_item_index;
        /**
         * Grid for the step images; each row's grid gets its own adapter in onBindViewHolder.
         */
        MyGridView buzou_gridview;

        public PartViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            detail_item_title = itemView.findViewById(R.id.detail_item_title);
            detail_item_desc = itemView.findViewById(R.id.detail_item_desc);
            detail_item_index = itemView.findViewById(R.id.detail_item_index);
            buzou_gridview = itemView.findViewById(R.id.buzou_gridview);


        }
    }

}
