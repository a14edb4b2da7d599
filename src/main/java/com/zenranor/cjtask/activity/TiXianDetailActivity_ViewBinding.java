/*
 * Connects TiXianDetailActivity's view fields, including its ViewPager, to the views in its layout
 * by looking up each id under a root view with the field's type, and unbind clears them again. A
 * missing view or a wrong type stops binding with an error that names the field.
 */
package com.zenranor.cjtask.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenranor.cjtask.R;

public class TiXianDetailActivity_ViewBinding implements Unbinder {
  private TiXianDetailActivity target;

  public TiXianDetailActivity_ViewBinding(TiXianDetailActivity target) {
    // Roots the lookups at the window's decor view, which holds the layout only after the content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  public TiXianDetailActivity_ViewBinding(TiXianDetailActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.start_tixian_tv = Utils.findRequiredViewAsType(source, R.id.start_tixian_tv, "field 'start_tixian_tv'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rb_shouyi = Utils.findRequiredViewAsType(source, R.id.rb_shouyi, "field 'rb_shouyi'", RadioButton.class);
    target.rb_tixian = Utils.findRequiredViewAsType(source, R.id.rb_tixian, "field 'rb_tixian'", RadioButton.class);
    // The pager is bound here along with the other views, so setListener can give it an adapter
    // and a page listener.
    target.home_tab_viewpager = Utils.findRequiredViewAsType(source, R.id.home_tab_viewpager, "field 'home_tab_viewpager'", ViewPager.class);
    target.balance_tv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balance_tv'", TextView.class);
    target.tixianzhong_tv = Utils.findRequiredViewAsType(source, R.id.tixianzhong_tv, "field 'tixianzhong_tv'", TextView.class);
    target.total_tixian = Utils.findRequiredViewAsType(source, R.id.total_tixian, "field 'total_tixian'", TextView.class);
    target.shouyi_yu_e = Utils.findRequiredViewAsType(source, R.id.shouyi_yu_e, "field 'shouyi_yu_e'", TextView.class);
  }

  @Override
  public void unbind() {
    TiXianDetailActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All ten fields bound above are reset to null so the activity no longer references the views.
    target.iv_back = null;
    target.start_tixian_tv = null;
    target.tv_title = null;
    target.rb_shouyi = null;
    target.rb_tixian = null;
    target.home_tab_viewpager = null;
    target.balance_tv = null;
    target.tixianzhong_tv = null;
    target.total_tixian = null;
    target.shouyi_yu_e = null;
  }
}
