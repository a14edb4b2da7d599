/*
 * Shows withdrawal records from BaseBean wrappers, using the same two-type scheme as the earnings
 * list. NONE rows get the shared placeholder layout with a withdrawal message. NORMAL rows show a
 * TiXianJiluBean's status name, date and minus-signed amount, with the status name drawn red for
 * status 3 and dark gray for every other status. View types come from the wrapper type, so
 * recycling only pairs holders with rows of the same type.
 */
package com.zenranor.cjtask.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenranor.cjtask.R;
import com.zenranor.cjtask.entity.BaseBean;
import com.zenranor.cjtask.entity.TiXianJiluBean;
import com.zenranor.cjtask.util.DateUtils;
import com.zenranor.cjtask.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TiXianJiLuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<BaseBean> taskBeanList = new ArrayList<>();
    private Context context;

    public TiXianJiLuAdapter(Context context, List<BaseBean> task_list) {
        this.context = context;
        if (task_list != null) {
            taskBeanList = task_list;
        }
    }

    public List<BaseBean> getResults() {
        return taskBeanList;
    }

    @Override
    public int getItemViewType(int position) {
        // The bean type serves as the view type, which keeps each holder matched to rows whose
        // payload it can cast and bind.
        return taskBeanList.get(position).getBean_type();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The NONE type gets the shared none_item; every other type gets activity_tixianjilu_item.
        if (viewType == BaseBean.NONE) {
            return new NoneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.none_item, parent, false));
        } else {
            return new PartViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_tixianjilu_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (taskBeanList.get(position).getBean_type() == BaseBean.NORMAL) {
            // For NORMAL rows the payload must be a TiXianJiluBean, or the cast throws
            // ClassCastException.
            TiXianJiluBean tiXianJiluBean = (TiXianJiluBean) taskBeanList.get(position).getObject();
            PartViewHolder partViewHolder = (PartViewHolder) holder;
            partViewHolder.jilu_desc.setText(tiXianJiluBean.getStatus_name());
            partViewHolder.jilu_date.setText(DateUtils.timestampToDate(tiXianJiluBean.getCreated_st()));
            // Withdrawn money is shown with a leading "-", for example "-10.5" for a money value
            // of "10.50".
            partViewHolder.jilu_amount.setText("-" + StringUtils.getString(tiXianJiluBean.getMoney()));
            // The color is set on every bind, with a value in both branches, so a holder that
            // showed a status-3 row in red does not keep red text when reused for another status;
            // for example, status 1 gives #333333.
            partViewHolder.jilu_desc.setTextColor(Color.parseColor(tiXianJiluBean.getStatus() == 3 ? "#FF4444" : "#333333"));
        } else {
            NoneViewHolder noneViewHolder = (NoneViewHolder) holder;
            // The none_item layout is shared with the earnings list, so this row's message is set
            // here on each bind.
            noneViewHolder.none_tv.setText("暂无提现记录");
        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows no placeholder; one appears only when the caller adds a NONE
        // wrapper.
        return taskBeanList.size();
    }

    static class NoneViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView none_tv;

        public NoneViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            none_tv = itemView.findViewById(R.id.none_tv);
        }
    }

    /**
     * Holds the three text views filled for a record row; it is created only for non-NONE view
     * types.
     */
    class PartViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView jilu_desc, jilu_date, jilu_amount;

        public PartViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            jilu_amount = itemView.findViewById(R.id.jilu_amount);
            jilu_date = itemView.findViewById(R.id.jilu_date);
            jilu_desc = itemView.findViewById(R.id.jilu_desc);
        }
    }
}
