/*
 * Shows CPA task records as cards in a RecyclerView. Each recycled card is filled with the title,
 * description, remaining stock, reward, icon and up to three colored tag labels. The adapter keeps
 * the caller's list object itself, so getResults returns that same list; after changing it, the
 * caller must call one of the adapter's notify methods before the RecyclerView redraws. A tap on a
 * card reads the static SPUtils.isLogin flag at that moment and opens either the task detail
 * screen with the task's id or the login screen.
 */
package com.zenranor.cjtask.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenranor.cjtask.R;
import com.zenranor.cjtask.activity.LoginActivity;
import com.zenranor.cjtask.activity.TaskCpaDetailActivity;
import com.zenranor.cjtask.entity.ClassfyCpaListResult;
import com.zenranor.cjtask.util.ImageUtils;
import com.zenranor.cjtask.util.SPUtils;
import com.zenranor.cjtask.util.StringUtils;
import com.zenranor.cjtask.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class TasksAdapter extends RecyclerView.Adapter<TasksAdapter.PartViewHolder> {
    /**
     * The empty default keeps getItemCount and onBindViewHolder working when the constructor gets
     * null; a non-null argument replaces it by reference, not by copy.
     */
    private List<ClassfyCpaListResult.TasksCpaBean> taskBeanList = new ArrayList<>();
    private Context context;

    /**
     * The context is kept for the adapter's life and is used both to load icons and to call
     * startActivity without FLAG_ACTIVITY_NEW_TASK, so it should be an Activity context.
     */
    public TasksAdapter(Context context, List<ClassfyCpaListResult.TasksCpaBean> task_list) {
        this.context = context;
        if (task_list != null) {
            taskBeanList = task_list;
        }
    }

    /**
     * Returns the live backing list, not a copy: items added or removed through it appear once a
     * notify method is called.
     */
    public List<ClassfyCpaListResult.TasksCpaBean> getResults() {
        return taskBeanList;
    }

    @NonNull
    @Override
    public PartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type uses home_tab_item; passing parent lets the layout's own layout params
        // apply, and attachToRoot is false because RecyclerView attaches the item itself.
        return new PartViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_tab_item, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull PartViewHolder holder, int position) {
        // Declared final so the anonymous click listener below can capture this row's bean.
        final ClassfyCpaListResult.TasksCpaBean tasksCpaBean = taskBeanList.get(position);
        holder.tab_title.setText(tasksCpaBean.getTitle());
        holder.tab_desc.setText(tasksCpaBean.getDescr());
        // The surplus stock fills the %s of the pattern, so a stock of 12 gives "剩余12份".
        holder.tab_count.setText(String.format("剩余%s份", tasksCpaBean.getSurplus_stock()));
        holder.tab_price.setText(StringUtils.getString(tasksCpaBean.getReward_amount()));
        ImageUtils.load(context, holder.iv_img, tasksCpaBean.getIcon());
        // A fresh listener is set on every bind and replaces the one left by the row this holder
        // showed before, so a tap always goes to the task now bound.
        holder.task_item_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The login flag is read when tapped, not when bound, so logging in after the list
                // is drawn takes effect without rebinding.
                if (SPUtils.isLogin) {
                    Intent intent = new Intent(context, TaskCpaDetailActivity.class);
                    intent.putExtra("task_cpa_id", tasksCpaBean.getId());
                    context.startActivity(intent);
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }

            }
        });

        List<ClassfyCpaListResult.CpaTagIdsBean> tags=tasksCpaBean.getTags();
        // All three tag views are hidden first because holders are recycled: a holder that showed
        // three tags and is reused for a one-tag row would otherwise keep the old second and third
        // tags.
        holder.task_tag1.setVisibility(View.GONE);
        holder.task_tag2.setVisibility(View.GONE);
        holder.task_tag3.setVisibility(View.GONE);
        Log.d("test","tags.size="+(tags != null ? tags.size() : 0));
        // Tags fill the tag views in order, first to task_tag1, second to task_tag2, third to
        // task_tag3. Each tag's color value picks a background: "green" gives tag_ll_shape2,
        // "blue" gives tag_ll_shape3, and anything else gives tag_ll_shape. For example, two tags
        // colored blue and red show task_tag1 on tag_ll_shape3 and task_tag2 on tag_ll_shape, and
        // task_tag3 stays hidden.
        if(tags!=null&&tags.size()>0){
            if(tags.size()==1){
                String color = tags.get(0).getColor().getValue();
                String title = tags.get(0).getTitle();
                if (color.equals("green")) {
                    holder.task_tag1.setBackgroundResource(R.drawable.tag_ll_shape2);
                } else if (color.equals("blue")) {
                    holder.task_tag1.setBackgroundResource(R.drawable.tag_ll_shape3);
                } else {
                    holder.task_tag1.setBackgroundResource(R.drawable.tag_ll_shape);
                }
                holder.task_tag1.setVisibility(View.VISIBLE);
                holder.task_tag1.setText(title);
            }else if(tags.size()==2){
                String color = tags.get(0).getColor().getValue();
                String title = tags.get(0).getTitle();
                if (color.equals("green")) {
                    holder.task_tag1.setBackgroundResource(R.drawable.tag_ll_shape2);
                } else if (color.equals("blue")) {
                    holder.task_tag1.setBackgroundResource(R.drawable.tag_ll_shape3);
                } else {
                    holder.task_tag1.setBackgroundResource(R.drawable.tag_ll_shape);
                }
                holder.task_tag1.setVisibility(View.VISIBLE);
                holder.task_tag1.setText(title);

                String color2 = tags.get(1).getColor().getValue();
                String title2 = tags.get(1).getTitle();
                if (color2.equals("green")) {
                    holder.task_tag2.setBackgroundResource(R.drawable.tag_ll_shape2);
                } else if (color2.equals("blue")) {
                    holder.task_tag2.setBackgroundResource(R.drawable.tag_ll_shape3);
                } else {
                    holder.task_tag2.setBackgroundResource(R.drawable.tag_ll_shape);
                }
                holder.task_tag2.setVisibility(View.VISIBLE);
                holder.task_tag2.setText(title2);
            }else if(tags.size()>=3){
                String color = tags.get(0).getColor().getValue();
                String title = tags.get(0).getTitle();
                if (color.equals("green")) {
                    holder.task_tag1.setBackgroundResource(R.drawable.tag_ll_shape2);
                } else if (color.equals("blue")) {
                    holder.task_tag1.setBackgroundResource(R.drawable.tag_ll_shape3);
                } else {
                    holder.task_tag1.setBackgroundResource(R.drawable.tag_ll_shape);
                }
                holder.task_tag1.setVisibility(View.VISIBLE);
                holder.task_tag1.setText(title);

                String color2 = tags.get(1).getColor().getValue();
                String title2 = tags.get(1).getTitle();
                if (color2.equals("green")) {
                    holder.task_tag2.setBackgroundResource(R.drawable.tag_ll_shape2);
                } else if (color2.equals("blue")) {
                    holder.task_tag2.setBackgroundResource(R.drawable.tag_ll_shape3);
                } else {
                    holder.task_tag2.setBackgroundResource(R.drawable.tag_ll_shape);
                }
                holder.task_tag2.setVisibility(View.VISIBLE);
                holder.task_tag2.setText(title2);

                String color3 = tags.get(2).getColor().getValue();
                String title3 = tags.get(2).getTitle();
                if (color3.equals("green")) {
                    holder.task_tag3.setBackgroundResource(R.drawable.tag_ll_shape2);
                } else if (color3.equals("blue")) {
                    holder.task_tag3.setBackgroundResource(R.drawable.tag_ll_shape3);
                } else {
                    holder.task_tag3.setBackgroundResource(R.drawable.tag_ll_shape);
                }
                holder.task_tag3.setVisibility(View.VISIBLE);
                holder.task_tag3.setText(title3);
            }

        }else{
            holder.task_tag1.setVisibility(View.GONE);
            holder.task_tag2.setVisibility(View.GONE);
            holder.task_tag3.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // The count is the list size; an empty list shows nothing, because this adapter adds no
        // placeholder row.
        return taskBeanList.size();
    }

    /**
     * Looks up the card's views once per inflated layout, so that each bind only sets values
     * instead of searching the view tree again.
     */
    class PartViewHolder extends RecyclerView.ViewHolder {
        View    view;
        TextView tab_title, tab_desc, tab_count, tab_price;
        TextView task_tag1, task_tag2, task_tag3;
        CircleImageView iv_img;
        LinearLayoutCompat task_item_ll;

        public PartViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            tab_title = itemView.findViewById(R.id.task_title);
            tab_desc = itemView.findViewById(R.id.tab_desc);
            tab_count = itemView.findViewById(R.id.tab_count);
            tab_price = itemView.findViewById(R.id.tab_price);
            iv_img = itemView.findViewById(R.id.tab_iv_logo);
            task_item_ll = itemView.findViewById(R.id.task_item_ll);
            task_tag1 = itemView.findViewById(R.id.task_tag1);
            task_tag2 = itemView.findViewById(R.id.task_tag2);
            task_tag3 = itemView.findViewById(R.id.task_tag3);

        }
    }
}
