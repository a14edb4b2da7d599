/*
 * Fills GameTabFragment's recycler and swipe-refresh fields from the inflated layout and fails at
 * once if a view with either id is absent or of the wrong type. unbind clears both fields and the
 * held target, so calling it twice throws IllegalStateException. The fields must be bound before
 * initListener uses them.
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

public class GameTabFragment_ViewBinding implements Unbinder {
  private GameTabFragment target;

  @UiThread
  public GameTabFragment_ViewBinding(GameTabFragment target, View source) {
    this.target = target;

    target.home_recycler = Utils.findRequiredViewAsType(source, R.id.home_recycler, "field 'home_recycler'", RecyclerView.class);
    target.home_swiprefresh = Utils.findRequiredViewAsType(source, R.id.home_swiprefresh, "field 'home_swiprefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home_recycler = null;
    target.home_swiprefresh = null;
  }
}
