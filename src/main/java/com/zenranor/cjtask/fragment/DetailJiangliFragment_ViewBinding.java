/*
 * Connects DetailJiangliFragment's home_recycler field to the view with that id inside the
 * inflated layout, and unbind clears it again. The lookup throws if the view is missing or of
 * another type. unbind may be called only once, because the second call finds the target already
 * null.
 */
package com.zenranor.cjtask.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenranor.cjtask.R;

public class DetailJiangliFragment_ViewBinding implements Unbinder {
  private DetailJiangliFragment target;

  @UiThread
  public DetailJiangliFragment_ViewBinding(DetailJiangliFragment target, View source) {
    this.target = target;

    target.home_recycler = Utils.findRequiredViewAsType(source, R.id.home_recycler, "field 'home_recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailJiangliFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home_recycler = null;
  }
}
