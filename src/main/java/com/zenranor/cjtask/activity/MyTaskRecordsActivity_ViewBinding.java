/*
 * Fills MyTaskRecordsActivity's back icon, title, ViewPager and TabLayout fields from the views
 * with the matching ids, and sets them back to null in unbind. Without a source view, the search
 * runs over the activity's decor view.
 */
package com.zenranor.cjtask.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zenranor.cjtask.R;

public class MyTaskRecordsActivity_ViewBinding implements Unbinder {


    private MyTaskRecordsActivity target;

    public MyTaskRecordsActivity_ViewBinding(MyTaskRecordsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyTaskRecordsActivity_ViewBinding(MyTaskRecordsActivity target, View source) {
        this.target = target;

        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // The viewPager field takes the view with id task_viewpager.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.task_viewpager, "field 'viewPager'", ViewPager.class);
        target.task_tablayout = Utils.findRequiredViewAsType(source, R.id.task_tablayout, "field 'task_tablayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        MyTaskRecordsActivity target = this.target;
        // A second unbind throws, because target was set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.iv_back = null;
        target.tv_title = null;
        target.viewPager = null;
        target.task_tablayout = null;
    }
}
