/*
 * Shows earnings records from a list of BaseBean wrappers, each carrying a type and a payload.
 * getItemViewType returns the wrapper's type and onCreateViewHolder picks a layout from it: NONE
 * gets a placeholder, and any other type gets a record row. onBindViewHolder reads the type again
 * to choose between filling the placeholder text and filling a TiXianBean's description,
 * plus-signed amount and date. Each wrapper's type and payload class must therefore agree. The
 * wrapper list is kept by reference.
 */
package com.zenranor.cjtask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenranor.cjtask.R;
import com.zenranor.cjtask.entity.BaseBean;
import com.zenranor.cjtask.entity.TiXianBean;
import com.zenranor.cjtask.util.DateUtils;
import com.zenranor.cjtask.util.StringUtils;
import com.zenranor.cjtask.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class TiXianAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<BaseBean> taskBeanList = new ArrayList<>();
    private Context context;


    public TiXianAdapter(Context context, List<BaseBean> task_list) {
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
        // Using the bean type as the view type means RecyclerView only gives a row a holder
        // created for the same type, which keeps the casts in onBindViewHolder valid.
        return taskBeanList.get(position).getBean_type();
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The NONE type gets none_item; every other type gets the earnings record layout.
        if (viewType == BaseBean.NONE) {
            return new NoneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.none_item, parent, false));
        } else {
            return new PartViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_tixianmingxi_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (taskBeanList.get(position).getBean_type() == BaseBean.NORMAL) {
            // For NORMAL rows the wrapper's object must be a TiXianBean, or this cast throws
            // ClassCastException.
            TiXianBean tiXianBean=(TiXianBean)taskBeanList.get(position).getObject();
            PartViewHolder partViewHolder=(PartViewHolder)holder;
            partViewHolder.tixian_desc.setText(tiXianBean.getDescr());
            // The "+" is joined in front of whatever StringUtils.getString returns for the amount.
            partViewHolder.tixian_amount.setText("+" + StringUtils.getString(tiXianBean.getAmount()));
            partViewHolder.tixian_date.setText(DateUtils.timestampToDate(tiXianBean.getCreated_st()));
        }else{
            NoneViewHolder noneViewHolder=(NoneViewHolder)holder;
            // The placeholder text is set in code, so the same none_item layout can carry a
            // different message in the withdrawal list.
            noneViewHolder.none_tv.setText("暂无收益记录");
        }
    }

    @Override
    public int getItemCount() {
        // The placeholder only appears when the caller puts a NONE wrapper in the list; an empty
        // list shows nothing.
        return taskBeanList.size();
    }

     /**
      * Static, so the holder keeps no reference to the adapter or its context.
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
    static class PartViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView tixian_desc,tixian_date,tixian_amount;
        CircleImageView tixian_iv;
        public PartViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            tixian_iv = itemView.findViewById(R.id.tixian_iv);
            tixian_desc = itemView.findViewById(R.id.tixian_desc);
            tixian_date = itemView.findViewById(R.id.tixian_date);
            tixian_amount = itemView.findViewById(R.id.tixian_amount);
        }
    }

}
