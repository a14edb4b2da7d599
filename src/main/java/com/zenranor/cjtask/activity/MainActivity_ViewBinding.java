/*
 * Binds MainActivity's main_ll and bnv_main fields from its views, and nulls them again in unbind.
 * The one-argument constructor searches the window's decor view.
 */
package com.zenranor.cjtask.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zenranor.cjtask.R;

public class MainActivity_ViewBinding implements Unbinder {


    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.main_ll = Utils.findRequiredViewAsType(source, R.id.main_ll, "field 'main_ll'", LinearLayout.class);
        // The bnv_main field is bound from the id tab_layout and must be a TabLayout.
        target.bnv_main = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'bnv_main'", TabLayout.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws, since the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.main_ll = null;
        target.bnv_main = null;
    }
}
