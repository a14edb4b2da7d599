/*
 * Shows the user's own tasks, mixing task rows and a placeholder row in one RecyclerView through
 * BaseBean wrappers. getItemViewType returns each wrapper's bean type. onCreateViewHolder inflates
 * the task layout for NORMAL and the placeholder layout for any other type, and onBindViewHolder
 * casts the holder to match. Tapping a task row that has a task opens TaskCpaDetailActivity with
 * that task's id.
 */
package com.zenranor.cjtask.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenranor.cjtask.R;
import com.zenranor.cjtask.activity.TaskCpaDetailActivity;
import com.zenranor.cjtask.entity.BaseBean;
import com.zenranor.cjtask.entity.UserTaskResult;
import com.zenranor.cjtask.util.DateUtils;
import com.zenranor.cjtask.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MyTasksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<BaseBean> taskBeanList = new ArrayList<>();

    public MyTasksAdapter(Context context, List<BaseBean> task_list) {
        this.context = context;
        if (task_list != null) {
            this.taskBeanList = task_list;
        }
    }

    public List<BaseBean> getResults() {
        return taskBeanList;
    }

    @Override
    public int getItemViewType(int position) {
        // The bean type doubles as the view type, so RecyclerView recycles task views only into
        // task rows and placeholder views only into placeholder rows.
        return taskBeanList.get(position).getBean_type();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (BaseBean.NORMAL == viewType) {
            return new MyTasksAdapter.PartViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mytask_item, parent, false));
        } else {
            // Every type other than NORMAL gets the placeholder layout, but onBindViewHolder fills
            // its text only for NONE.
            return new MyTasksAdapter.NoneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.none_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int bean_type = taskBeanList.get(position).getBean_type();
        if (bean_type == BaseBean.NORMAL) {
            // For NORMAL wrappers, getObject must return a UserTaskBean; any other object type
            // makes this cast throw ClassCastException.
            final UserTaskResult.UserTaskBean bean = (UserTaskResult.UserTaskBean) taskBeanList.get(position).getObject();
            PartViewHolder partViewHolder = (PartViewHolder) holder;
            // A row without a task or without an amount shows those fields empty, not the ones a
            // recycled view held before.
            if(bean.getTask()!=null){
                partViewHolder.user_task_title.setText(bean.getTask().getTitle());
            } else {
                partViewHolder.user_task_title.setText("");
            }

            partViewHolder.user_task_status.setText(bean.getStatus_name());
            // TextUtils.isEmpty treats both null and "" as empty, so either case clears the
            // amount.
            if (!TextUtils.isEmpty(bean.getAmount())) {
                partViewHolder.user_task_amount.setText(StringUtils.getString(bean.getAmount()));
            } else {
                partViewHolder.user_task_amount.setText("");
            }
            partViewHolder.user_task_time.setText(DateUtils.timestampToDay(bean.getCreated_st()));
            // A new listener is set on each bind and captures this row's bean, replacing the
            // listener a recycled view held.
            partViewHolder.mytask_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A row without a task already shows a blank title, and tapping it does
                    // nothing because there is no id to pass on.
                    if (bean.getTask() == null) {
                        return;
                    }
                    Intent intent = new Intent(context, TaskCpaDetailActivity.class);
                    // The task id is passed to the detail screen under the key task_cpa_id.
                    intent.putExtra("task_cpa_id",bean.getTask().getId());
                    context.startActivity(intent);
                }
            });
            partViewHolder.user_task_no.setText(bean.getNo());
        } else if (bean_type == BaseBean.NONE) {
            NoneViewHolder noneViewHolder = (NoneViewHolder) holder;
            // The placeholder text is set on every bind; a NONE row uses nothing from its wrapper.
            noneViewHolder.none_tv.setText("暂无记录");



        }
    }

    @Override
    public int getItemCount() {
        return taskBeanList.size();
    }

    class PartViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView user_task_title, user_task_status, user_task_amount, user_task_time, user_task_no;
        LinearLayout mytask_ll;

        public PartViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            user_task_title = itemView.findViewById(R.id.user_task_title);
            user_task_status = itemView.findViewById(R.id.user_task_status);
            user_task_amount = itemView.findViewById(R.id.user_task_amount);
            user_task_time = itemView.findViewById(R.id.user_task_time);
            mytask_ll = itemView.findViewById(R.id.mytask_ll);
            user_task_no = itemView.findViewById(R.id.user_task_no);
        }
    }

    /**
     * Declared static, so it holds no reference to an adapter instance, unlike the inner
     * PartViewHolder.
     */
    static class NoneViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView none_tv;

        public NoneViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            none_tv = itemView.findViewById(R.id.none_tv);
        }
    }
}
