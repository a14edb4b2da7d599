/*
 * Binds YwTaskBean items into cards: the ad name and subtitle become the title and description,
 * the total reward becomes the price text, and the app icon is loaded with Glide. On every bind
 * the card shows either a gift button or a reward-amount block, chosen by the ad name. Both click
 * targets pass the task id as a string, together with its detail type, to
 * YwSDK_WebActivity.Companion.open. The caller's list is kept by reference and returned by
 * getResults.
 */
package com.zenranor.cjtask.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.component.dly.xzzq_ywsdk.YwSDK_WebActivity;
import com.zenranor.cjtask.R;
import com.zenranor.cjtask.entity.YwTaskResult;
import com.zenranor.cjtask.util.StringUtils;
import com.zenranor.cjtask.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for Yw tasks, using the home_tab_yw_item layout. A tap on either the card or the gift
 * button opens the same SDK web page (YwSDK_WebActivity) for the task.
 */
public class TasksYwAdapter extends RecyclerView.Adapter<TasksYwAdapter.PartViewHolder> {
    /**
     * The empty default covers a null constructor argument so that getItemCount returns 0 instead
     * of failing.
     */
    private List<YwTaskResult.YwTaskBean> taskBeanList = new ArrayList<>();
    private Context context;

    public TasksYwAdapter(Context context, List<YwTaskResult.YwTaskBean> task_list) {
        this.context = context;
        if (task_list != null) {
            taskBeanList = task_list;
        }
    }

    public List<YwTaskResult.YwTaskBean> getResults() {
        return taskBeanList;
    }

    @NonNull @Override
    public PartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates home_tab_yw_item, a different layout from the other task lists; it holds the
        // gift button and the amount block swapped below.
        return new PartViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_tab_yw_item, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull PartViewHolder holder, int position) {
        // Declared final so both click listeners can capture this row's bean.
        final YwTaskResult.YwTaskBean ywTaskBean = taskBeanList.get(position);
        holder.tab_title.setText(ywTaskBean.getAdName());
        holder.tab_desc.setText(ywTaskBean.getSubtitle());
        // TextUtils.isEmpty is true for null, so contains is only called on a non-empty name. A
        // name containing 每日礼包 shows the button and hides the amount; any other name, including
        // null or empty, does the reverse. Both visibilities are set in each branch because
        // recycled holders carry the previous row's state.
        if(!TextUtils.isEmpty(ywTaskBean.getAdName())&&ywTaskBean.getAdName().contains("每日礼包")){
            holder.btn_cailibao.setVisibility(View.VISIBLE);
            holder.jin_e_ll.setVisibility(View.GONE);
        }else{
            holder.btn_cailibao.setVisibility(View.GONE);
            holder.jin_e_ll.setVisibility(View.VISIBLE);
        }
        // The price is set even when its block is hidden, so the text is already right if the same
        // data is shown with the block visible.
        holder.tab_price.setText(StringUtils.getString(ywTaskBean.getTotalReward()));
        Glide.with(context).load(ywTaskBean.getAppIcon()).into(holder.iv_img);
        holder.task_item_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // String.valueOf converts the task id, so a taskId of 42 reaches the SDK as "42".
                YwSDK_WebActivity.Companion.open(context,String.valueOf(ywTaskBean.getTaskId()),ywTaskBean.getDetailType());
            }
        });
        // The button gets its own listener because a clickable Button consumes its taps, which
        // would then never reach the card's listener.
        holder.btn_cailibao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YwSDK_WebActivity.Companion.open(context,String.valueOf(ywTaskBean.getTaskId()),ywTaskBean.getDetailType());
            }
        });
    }

    @Override
    public int getItemCount() {
        return taskBeanList.size();
    }

    class PartViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView tab_title, tab_desc, tab_count, tab_price;
        TextView task_tag1, task_tag2, task_tag3;
        CircleImageView iv_img;
        LinearLayoutCompat task_item_ll;
        /**
         * btn_cailibao and jin_e_ll are the pair whose visibility onBindViewHolder swaps on every
         * bind.
         */
        Button btn_cailibao;
        LinearLayout jin_e_ll;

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
            btn_cailibao=itemView.findViewById(R.id.btn_cailibao);
            jin_e_ll=itemView.findViewById(R.id.jin_e_ll);

        }
    }
}
