/*
 * Binds the invite record screen's views for ButterKnife. The constructor looks up each view by id
 * in a source view and assigns it to the matching field of YaoQingListActivity. By default the
 * source is the window's decor view, so the whole layout is searched. unbind clears the stored
 * target first and then nulls each bound field, so a second call throws instead of running twice.
 */
package com.zenranor.cjtask.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenranor.cjtask.R;

public class YaoQingListActivity_ViewBinding implements Unbinder {
  private YaoQingListActivity target;

  public YaoQingListActivity_ViewBinding(YaoQingListActivity target) {
    // Uses the decor view so that views anywhere in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public YaoQingListActivity_ViewBinding(YaoQingListActivity target, View source) {
    this.target = target;

    // The quoted field description appears in the error ButterKnife raises when the id is missing
    // or the view has a different type.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.yaoqin_recycler = Utils.findRequiredViewAsType(source, R.id.yaoqin_recycler, "field 'yaoqin_recycler'", RecyclerView.class);
    target.yaoqing_user_total = Utils.findRequiredViewAsType(source, R.id.yaoqing_user_total, "field 'yaoqing_user_total'", TextView.class);
    target.yaoqing_shouyi_total = Utils.findRequiredViewAsType(source, R.id.yaoqing_shouyi_total, "field 'yaoqing_shouyi_total'", TextView.class);
    target.btn_goto_yaoqing = Utils.findRequiredViewAsType(source, R.id.btn_goto_yaoqing, "field 'btn_goto_yaoqing'", Button.class);
    target.yaoqing_leiji_tv = Utils.findRequiredViewAsType(source, R.id.yaoqing_leiji_tv, "field 'yaoqing_leiji_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    YaoQingListActivity target = this.target;
    // The target is cleared on the first unbind, so calling it again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops this object's hold on the views after unbinding.
    target.iv_back = null;
    target.tv_title = null;
    target.yaoqin_recycler = null;
    target.yaoqing_user_total = null;
    target.yaoqing_shouyi_total = null;
    target.btn_goto_yaoqing = null;
    target.yaoqing_leiji_tv = null;
  }
}
