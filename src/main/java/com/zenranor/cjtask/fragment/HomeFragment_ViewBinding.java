/*
 * Attaches HomeFragment's view fields to the views of a given root and later detaches them. The
 * constructor looks up each id with Utils.findRequiredViewAsType, which throws when the view is
 * missing or of another class and uses the quoted field name in that message, so the layout must
 * hold all eleven ids. unbind nulls every field and drops the target, after which a second unbind
 * throws IllegalStateException. HomeFragment must not touch its views before binding or after
 * unbind.
 */
package com.zenranor.cjtask.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gongwen.marqueen.SimpleMarqueeView;
import com.google.android.material.tabs.TabLayout;
import com.zenranor.cjtask.R;
import com.zenranor.cjtask.widget.BannerView;
import com.zenranor.cjtask.widget.MarqueeView;
import com.zenranor.cjtask.widget.MarqueeView2;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.home_tablayout = Utils.findRequiredViewAsType(source, R.id.home_tablayout, "field 'home_tablayout'", TabLayout.class);
    target.home_tab_viewpager = Utils.findRequiredViewAsType(source, R.id.home_tab_viewpager, "field 'home_tab_viewpager'", ViewPager.class);
    target.btn_goto_tixian = Utils.findRequiredViewAsType(source, R.id.btn_goto_tixian, "field 'btn_goto_tixian'", Button.class);
    target.bannerview = Utils.findRequiredViewAsType(source, R.id.bannerview, "field 'bannerview'", BannerView.class);
    target.home_leiji_tv = Utils.findRequiredViewAsType(source, R.id.home_leiji_tv, "field 'home_leiji_tv'", TextView.class);
    target.home_today_tv = Utils.findRequiredViewAsType(source, R.id.home_today_tv, "field 'home_today_tv'", TextView.class);
    target.shouyi_tv1 = Utils.findRequiredViewAsType(source, R.id.shouyi_tv1, "field 'shouyi_tv1'", TextView.class);
    target.shouyi_tv2 = Utils.findRequiredViewAsType(source, R.id.shouyi_tv2, "field 'shouyi_tv2'", TextView.class);
    target.marquee_view = Utils.findRequiredViewAsType(source, R.id.marquee_view, "field 'marquee_view'", MarqueeView.class);
    target.marquee_view2 = Utils.findRequiredViewAsType(source, R.id.marquee_view2, "field 'marquee_view2'", MarqueeView2.class);
    target.marqueeView3 = Utils.findRequiredViewAsType(source, R.id.marqueeView3, "field 'marqueeView3'", SimpleMarqueeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A null target marks bindings already cleared, so repeating unbind fails fast rather than
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // fragment.
    this.target = null;

    target.home_tablayout = null;
    target.home_tab_viewpager = null;
    target.btn_goto_tixian = null;
    target.bannerview = null;
    target.home_leiji_tv = null;
    target.home_today_tv = null;
    target.shouyi_tv1 = null;
    target.shouyi_tv2 = null;
    target.marquee_view = null;
    target.marquee_view2 = null;
    target.marqueeView3 = null;
  }
}
