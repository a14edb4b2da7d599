/*
 * Connects MainActivity1's bnv_main field to its view and clears it again. The one-argument
 * constructor searches the activity's whole decor view, and Utils.findRequiredViewAsType finds the
 * view by id and casts it, naming the field in its error. unbind nulls the target first, so a
 * second call throws.
 */
package com.zenranor.cjtask.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zenranor.cjtask.R;

public class MainActivity1_ViewBinding implements Unbinder {
  private MainActivity1 target;

  public MainActivity1_ViewBinding(MainActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity1_ViewBinding(MainActivity1 target, View source) {
    this.target = target;

    target.bnv_main = Utils.findRequiredViewAsType(source, R.id.bnv_main, "field 'bnv_main'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    MainActivity1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bnv_main = null;
  }
}
