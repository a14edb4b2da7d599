/*
 * Assigns HomeFirstTabFragment's recycler and swipe-refresh fields by looking up their ids in the
 * inflated layout, and throws if a view is missing or of another type. unbind nulls both fields
 * and the stored target, so a second call throws IllegalStateException. After unbind, any use of
 * those fields in the fragment hits null.
 */
package com.zenranor.cjtask.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenranor.cjtask.R;

public class HomeFirstTabFragment_ViewBinding implements Unbinder {
  private HomeFirstTabFragment target;

  @UiThread
  public HomeFirstTabFragment_ViewBinding(HomeFirstTabFragment target, View source) {
    this.target = target;

    target.home_recycler = Utils.findRequiredViewAsType(source, R.id.home_recycler, "field 'home_recycler'", RecyclerView.class);
    target.home_swiprefresh = Utils.findRequiredViewAsType(source, R.id.home_swiprefresh, "field 'home_swiprefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFirstTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home_recycler = null;
    target.home_swiprefresh = null;
  }
}
