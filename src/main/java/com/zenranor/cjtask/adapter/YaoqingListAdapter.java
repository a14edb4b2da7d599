/*
 * Shows a mixed list in which each BaseBean's own bean_type decides which row it becomes. A NORMAL
 * bean becomes a user row with the avatar loaded through Glide, the username, the day of the
 * created timestamp, and the earnings total prefixed with "+". Any other type becomes a
 * placeholder row with a fixed text. getItemViewType, onCreateViewHolder and onBindViewHolder all
 * branch on the same bean_type, so the holder a row receives always matches the cast made when it
 * is bound.
 */
package com.zenranor.cjtask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenranor.cjtask.R;
import com.zenranor.cjtask.entity.BaseBean;
import com.zenranor.cjtask.entity.YaoQingResult;
import com.zenranor.cjtask.util.DateUtils;
import com.zenranor.cjtask.util.StringUtils;
import com.zenranor.cjtask.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class YaoqingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<BaseBean> taskBeanList = new ArrayList<>();

    public YaoqingListAdapter(Context context, List<BaseBean> task_list) {
        this.context = context;
        // A null list keeps the empty list, so no rows appear; otherwise the caller's list is kept
        // and getResults returns it.
        if (task_list != null) {
            taskBeanList = task_list;
        }
    }

    public List<BaseBean> getResults() {
        return taskBeanList;
    }


    @Override
    public int getItemViewType(int position) {
        // The bean's type becomes the view type, so RecyclerView creates and recycles holders
        // separately for user rows and placeholder rows.
        return taskBeanList.get(position).getBean_type();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every type other than NORMAL falls through to the placeholder layout, not only one
        // particular value.
        if (viewType == BaseBean.NORMAL) {
            return new YaoqingListAdapter.PartViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.yaoqing_item, parent, false));
        } else {
            return new NoneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.none_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder base_holder, int position) {
        // This branch re-reads the bean's type, which is the same value getItemViewType returned
        // for this position, so the holder is a PartViewHolder here and a NoneViewHolder in the
        // else branch.
        if(taskBeanList.get(position).getBean_type()==BaseBean.NORMAL){
            YaoqingListAdapter.PartViewHolder holder = (YaoqingListAdapter.PartViewHolder)base_holder;
            // A type-0 bean must wrap a YaoQingUsers user, otherwise the cast fails.
            YaoQingResult.YaoQingUsers user = (YaoQingResult.YaoQingUsers)taskBeanList.get(position).getObject();
            // The fallback image is used when the avatar is null, and the error image when loading
            // fails; both are the default head.
            RequestOptions options = new RequestOptions().fallback(R.mipmap.ic_default_head).error(R.mipmap.ic_default_head);
            Glide.with(context).load(user.getAvatar()).apply(options).into(holder.head_yaoqing_item);
            holder.name_yaoqing_item.setText(user.getUsername());
            // The created timestamp is turned into a day string by DateUtils.timestampToDay.
            holder.time_yaoqing_item.setText(DateUtils.timestampToDay(user.getCreated_st()));
            // The total is formatted by StringUtils.getString and prefixed with "+", e.g. "+"
            // followed by that string.
            holder.total_yaoqing_item.setText("+"+ StringUtils.getString(user.getInvite_earnings_total()));
        }else{
            NoneViewHolder holder = (NoneViewHolder)base_holder;
            // The placeholder text is fixed and ignores the bean's contents.
            holder.none_tv.setText("暂无好友记录");
        }

    }

    @Override
    public int getItemCount() {
        return taskBeanList.size();
    }



    class PartViewHolder extends RecyclerView.ViewHolder {
        View view;
        CircleImageView head_yaoqing_item;
        TextView  name_yaoqing_item;
        TextView  time_yaoqing_item;
        TextView  total_yaoqing_item;  // 累计奖励

        public PartViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            head_yaoqing_item = itemView.findViewById(R.id.head_yaoqing_item);
            name_yaoqing_item = itemView.findViewById(R.id.name_yaoqing_item);
            time_yaoqing_item = itemView.findViewById(R.id.time_yaoqing_item);
            total_yaoqing_item = itemView.findViewById(R.id.total_yaoqing_item);
        }
    }

    /**
     * Static, so it holds no reference to the adapter; it only caches the text view of the
     * placeholder row.
     */
    static  class NoneViewHolder extends RecyclerView.ViewHolder
    {
        View view;
        TextView none_tv;
        public NoneViewHolder(View view) {
            super(view);
            this.view = view;
            none_tv = view.findViewById(R.id.none_tv);
        }
    }
}
