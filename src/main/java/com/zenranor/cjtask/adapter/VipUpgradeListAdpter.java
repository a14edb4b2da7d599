/*
 * Fills a ListView with the conditions for one grade. Each row shows the condition title, progress
 * as finished total over target value, and a button. A condition whose type equals "invite" gets
 * the label "去邀请"; any other type gets "去完成". Clicking the button posts a PageEvent on the default
 * EventBus, with 1 for invite and 2 otherwise, and then finishes the hosting Activity.
 */
package com.zenranor.cjtask.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.zenranor.cjtask.R;
import com.zenranor.cjtask.entity.BecomeVipResult;
import com.zenranor.cjtask.event.PageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VipUpgradeListAdpter extends BaseAdapter {
    List<BecomeVipResult.ConditionsBean> conditions;
    private Context context;
    private LayoutInflater inflater;

    /**
     * The conditions list must be non-null because getCount calls size on it, and the context must
     * be an Activity for the click cast to succeed.
     */
    public VipUpgradeListAdpter(List<BecomeVipResult.ConditionsBean> conditions, Context context) {
        this.conditions = conditions;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return conditions.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled through the view tag: a new view gets a holder stored as its tag, and
        // a reused view reads that holder back.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_vip_second_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final BecomeVipResult.ConditionsBean bean = conditions.get(position);
        // getType is compared with equals on the bean's value, so every condition needs a non-null
        // type.
        holder.btn_to_yaoqin.setText(bean.getType().equals("invite") ? "去邀请" : "去完成");
        holder.become_vip_tv1.setText(bean.getTitle());
        // For example, a finished total of 3 and a value of 5 show as "3/5".
        holder.become_vip_finish1.setText(bean.getFinish_total() + "/" + bean.getValue());
        holder.btn_to_yaoqin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted before finish(), so subscribers receive the page number (1
                // or 2) while the Activity is still closing.
                if (bean.getType().equals("invite")) {
                    EventBus.getDefault().post(new PageEvent(1));
                } else {
                    EventBus.getDefault().post(new PageEvent(2));
                }
                ((Activity) context).finish();
            }
        });
        return convertView;
    }


    /**
     * Caches the three row views so getView does not repeat findViewById on a recycled row.
     */
    public class ViewHolder {
        TextView become_vip_finish1;
        TextView become_vip_tv1;
        Button btn_to_yaoqin;
        public final View root;

        public ViewHolder(View itemView) {
            become_vip_finish1 = itemView.findViewById(R.id.become_vip_finish2);
            become_vip_tv1 = itemView.findViewById(R.id.become_vip_tv2);
            btn_to_yaoqin = itemView.findViewById(R.id.btn_to_finish);
            root = itemView;
        }
    }
}
