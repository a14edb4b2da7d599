/*
 * Butter Knife binder for TiXianJiLuFragment: the constructor finds the recycler and the refresh
 * layout in the home_tab view by id and assigns them to the fragment's fields, and unbind nulls
 * both fields and its own target reference.
 */
package com.zenranor.cjtask.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenranor.cjtask.R;

public class TiXianJiLuFragment_ViewBinding implements Unbinder {
  private TiXianJiLuFragment target;

  public TiXianJiLuFragment_ViewBinding(TiXianJiLuFragment target, View source) {
    this.target = target;

    // A required lookup, so a missing id or a wrong view type fails at bind time.
    target.home_recycler = Utils.findRequiredViewAsType(source, R.id.home_recycler, "field 'home_recycler'", RecyclerView.class);
    target.home_swiprefresh = Utils.findRequiredViewAsType(source, R.id.home_swiprefresh, "field 'home_swiprefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TiXianJiLuFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home_recycler = null;
    target.home_swiprefresh = null;
  }
}
