/*
 * Fills GameFragment's tab layout and view pager fields by looking up their ids in the inflated
 * layout, and throws if either view is missing or of the wrong type. unbind nulls both fields and
 * drops the target, so a second unbind throws IllegalStateException. Binding must finish before
 * GameFragment touches either field.
 */
package com.zenranor.cjtask.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zenranor.cjtask.R;

public class GameFragment_ViewBinding implements Unbinder {
  private GameFragment target;

  @UiThread
  public GameFragment_ViewBinding(GameFragment target, View source) {
    this.target = target;

    target.home_tablayout = Utils.findRequiredViewAsType(source, R.id.home_tablayout, "field 'home_tablayout'", TabLayout.class);
    target.home_tab_viewpager = Utils.findRequiredViewAsType(source, R.id.home_tab_viewpager, "field 'home_tab_viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home_tablayout = null;
    target.home_tab_viewpager = null;
  }
}
