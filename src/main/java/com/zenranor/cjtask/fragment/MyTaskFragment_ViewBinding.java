/*
 * Butter Knife binder for MyTaskFragment: the constructor looks up the recycler and the refresh
 * layout in the inflated view by id and stores them in the fragment's fields, and unbind clears
 * those fields and its own target reference.
 */
package com.zenranor.cjtask.fragment;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenranor.cjtask.R;
import com.zenranor.cjtask.widget.LoadMoreRecyclerView;

public class MyTaskFragment_ViewBinding implements Unbinder {
  private MyTaskFragment target;

  public MyTaskFragment_ViewBinding(MyTaskFragment target, View source) {
    this.target = target;

    // Each lookup is a required lookup, so a layout without this id, or with a view of another
    // type, fails at bind time.
    target.task_recycler = Utils.findRequiredViewAsType(source, R.id.task_recycler, "field 'task_recycler'", LoadMoreRecyclerView.class);
    target.task_swiprefresh = Utils.findRequiredViewAsType(source, R.id.task_swiprefresh, "field 'task_swiprefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyTaskFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.task_recycler = null;
    target.task_swiprefresh = null;
  }
}
