/*
 * Binds TaskDetailActivity's back icon, ViewPager and TabLayout fields from the source view, or
 * from the decor view when none is given, and sets them to null in unbind.
 */
package com.zenranor.cjtask.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zenranor.cjtask.R;

public class TaskDetailActivity_ViewBinding implements Unbinder {


    private TaskDetailActivity target;

    public TaskDetailActivity_ViewBinding(TaskDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TaskDetailActivity_ViewBinding(TaskDetailActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception if the id is missing or the view has another type.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.home_tab_viewpager = Utils.findRequiredViewAsType(source, R.id.home_tab_viewpager, "field 'home_tab_viewpager'", ViewPager.class);
        target.home_tablayout = Utils.findRequiredViewAsType(source, R.id.home_tablayout, "field 'home_tablayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        TaskDetailActivity target = this.target;
        // Once cleared, the binding cannot be unbound again; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.iv_back = null;
        target.home_tab_viewpager = null;
        target.home_tablayout = null;
    }
}
