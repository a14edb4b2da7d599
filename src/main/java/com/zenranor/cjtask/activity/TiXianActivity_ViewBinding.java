/*
 * Connects TiXianActivity's view fields to the views in its layout: the constructor looks up each
 * id under a root view and stores it with the field's type, and unbind clears those fields again.
 * Each lookup goes through findRequiredViewAsType, whose text argument names the field in the
 * error raised when a view is missing or has another type.
 */
package com.zenranor.cjtask.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenranor.cjtask.R;

public class TiXianActivity_ViewBinding implements Unbinder {
  private TiXianActivity target;

  public TiXianActivity_ViewBinding(TiXianActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or none of the ids are found.
    this(target, target.getWindow().getDecorView());
  }

  public TiXianActivity_ViewBinding(TiXianActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The field home_recycler is bound to the id tixian_recycler, so renaming either side has to
    // keep this pairing.
    target.home_recycler = Utils.findRequiredViewAsType(source, R.id.tixian_recycler, "field 'home_recycler'", RecyclerView.class);
    target.rb_weixin = Utils.findRequiredViewAsType(source, R.id.rb_weixin, "field 'rb_weixin'", RadioButton.class);
    target.rb_zhifubao = Utils.findRequiredViewAsType(source, R.id.rb_zhifubao, "field 'rb_zhifubao'", RadioButton.class);
    target.et_tixian_zhanghao = Utils.findRequiredViewAsType(source, R.id.et_tixian_zhanghao, "field 'et_tixian_zhanghao'", AppCompatEditText.class);
    target.et_tixian_name = Utils.findRequiredViewAsType(source, R.id.et_tixian_name, "field 'et_tixian_name'", AppCompatEditText.class);
    target.btn_tixian = Utils.findRequiredViewAsType(source, R.id.btn_tixian, "field 'btn_tixian'", Button.class);
    target.my_banlance = Utils.findRequiredViewAsType(source, R.id.my_banlance, "field 'my_banlance'", TextView.class);
    target.shouyi_yu_e = Utils.findRequiredViewAsType(source, R.id.shouyi_yu_e, "field 'shouyi_yu_e'", TextView.class);
  }

  @Override
  public void unbind() {
    TiXianActivity target = this.target;
    // Clearing target before the fields makes a second unbind call fail with this exception
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the ten fields bound in the constructor is set back to null, so the activity stops
    // holding the views.
    target.iv_back = null;
    target.tv_title = null;
    target.home_recycler = null;
    target.rb_weixin = null;
    target.rb_zhifubao = null;
    target.et_tixian_zhanghao = null;
    target.et_tixian_name = null;
    target.btn_tixian = null;
    target.my_banlance = null;
    target.shouyi_yu_e = null;
  }
}
