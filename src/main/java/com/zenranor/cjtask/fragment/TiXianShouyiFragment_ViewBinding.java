/*
 * Butter Knife binder for TiXianShouyiFragment: the constructor looks up the recycler and the
 * refresh layout in the home_tab view and sets the fragment's fields, and unbind clears both
 * fields and drops the target.
 */
package com.zenranor.cjtask.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenranor.cjtask.R;

public class TiXianShouyiFragment_ViewBinding implements Unbinder {
  private TiXianShouyiFragment target;

  public TiXianShouyiFragment_ViewBinding(TiXianShouyiFragment target, View source) {
    this.target = target;

    // A required lookup, so a missing id or a view of another type fails when binding.
    target.home_recycler = Utils.findRequiredViewAsType(source, R.id.home_recycler, "field 'home_recycler'", RecyclerView.class);
    target.home_swiprefresh = Utils.findRequiredViewAsType(source, R.id.home_swiprefresh, "field 'home_swiprefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TiXianShouyiFragment target = this.target;
    // Calling unbind a second time throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home_recycler = null;
    target.home_swiprefresh = null;
  }
}
