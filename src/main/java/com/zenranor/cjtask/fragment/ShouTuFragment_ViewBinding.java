/*
 * Butter Knife binder for ShouTuFragment: the constructor finds the two buttons and six text views
 * in the inflated view and assigns them to the fragment's fields, and unbind sets every one of
 * them back to null.
 */
package com.zenranor.cjtask.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenranor.cjtask.R;

public class ShouTuFragment_ViewBinding implements Unbinder {
  private ShouTuFragment target;

  /**
   * Keeps the fragment so unbind can later clear the same fields it filled here.
   */
  public ShouTuFragment_ViewBinding(ShouTuFragment target, View source) {
    this.target = target;

    // Each required lookup fails at bind time if the id is missing from activity_shoutu or the
    // view has another type.
    target.shoutu_btn = Utils.findRequiredViewAsType(source, R.id.shoutu_btn, "field 'shoutu_btn'", Button.class);
    target.btn_yaoqing = Utils.findRequiredViewAsType(source, R.id.btn_yaoqing, "field 'btn_yaoqing'", Button.class);
    target.yaoyou_shoutu = Utils.findRequiredViewAsType(source, R.id.yaoyou_shoutu, "field 'yaoyou_shoutu'", TextView.class);
    target.yaoyou_level = Utils.findRequiredViewAsType(source, R.id.yaoyou_level, "field 'yaoyou_level'", TextView.class);
    target.yaoyou_leiji = Utils.findRequiredViewAsType(source, R.id.yaoyou_leiji, "field 'yaoyou_leiji'", TextView.class);
    target.shoutu_tv1 = Utils.findRequiredViewAsType(source, R.id.shoutu_tv1, "field 'shoutu_tv1'", TextView.class);
    target.shoutu_tv2 = Utils.findRequiredViewAsType(source, R.id.shoutu_tv2, "field 'shoutu_tv2'", TextView.class);
    target.shoutu_tv3 = Utils.findRequiredViewAsType(source, R.id.shoutu_tv3, "field 'shoutu_tv3'", TextView.class);
  }

  @Override
  public void unbind() {
    ShouTuFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the views so they are not used after the view is torn down.
    target.shoutu_btn = null;
    target.btn_yaoqing = null;
    target.yaoyou_shoutu = null;
    target.yaoyou_level = null;
    target.yaoyou_leiji = null;
    target.shoutu_tv1 = null;
    target.shoutu_tv2 = null;
    target.shoutu_tv3 = null;
  }
}
