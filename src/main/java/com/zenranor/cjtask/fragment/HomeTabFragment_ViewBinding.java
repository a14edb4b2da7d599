/*
 * Binds HomeTabFragment's home_recycler and home_swiprefresh to the views with those ids under the
 * given root view, and later releases them. The constructor must run after the layout is inflated
 * and before either field is used.
 */
package com.zenranor.cjtask.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenranor.cjtask.R;

public class HomeTabFragment_ViewBinding implements Unbinder {
    private HomeTabFragment target;

    public HomeTabFragment_ViewBinding(HomeTabFragment target, View source) {
        this.target = target;

        target.home_recycler = Utils.findRequiredViewAsType(source, R.id.home_recycler, "field 'home_recycler'", RecyclerView.class);
        target.home_swiprefresh = Utils.findRequiredViewAsType(source, R.id.home_swiprefresh, "field 'home_swiprefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        HomeTabFragment target = this.target;
        // The first unbind clears target, so a second call throws here instead of nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.home_recycler = null;
        target.home_swiprefresh = null;
    }
}
