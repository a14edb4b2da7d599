/*
 * Attaches the views of VipUpgradeActivity's layout to its fields by id and clears them again, in
 * the form of a ButterKnife Unbinder. The constructor must run after the layout is set, because
 * each lookup fails when the id is missing or the view has another type. unbind may be called only
 * once.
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
import com.zenranor.cjtask.widget.CircleImageView;
import com.zenranor.cjtask.widget.NounProgressBar;

public class VipUpgradeActivity_ViewBinding implements Unbinder {
  private VipUpgradeActivity target;

  public VipUpgradeActivity_ViewBinding(VipUpgradeActivity target) {
    // Without an explicit root, views are looked up from the window's decor view, which holds the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public VipUpgradeActivity_ViewBinding(VipUpgradeActivity target, View source) {
    this.target = target;

    // The description string names the field in the exception thrown for a missing or mistyped
    // view.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.btn_to_upgrade = Utils.findRequiredViewAsType(source, R.id.btn_to_upgrade, "field 'btn_to_upgrade'", Button.class);
    target.vip_recycler = Utils.findRequiredViewAsType(source, R.id.vip_recycler, "field 'vip_recycler'", RecyclerView.class);
    target.mine_nickname = Utils.findRequiredViewAsType(source, R.id.mine_nickname, "field 'mine_nickname'", TextView.class);
    target.mine_iv = Utils.findRequiredViewAsType(source, R.id.mine_iv, "field 'mine_iv'", CircleImageView.class);
    target.cur_level_tv = Utils.findRequiredViewAsType(source, R.id.cur_level_tv, "field 'cur_level_tv'", TextView.class);
    target.level_tv1 = Utils.findRequiredViewAsType(source, R.id.level_tv1, "field 'level_tv1'", TextView.class);
    target.level_tv2 = Utils.findRequiredViewAsType(source, R.id.level_tv2, "field 'level_tv2'", TextView.class);
    target.vip_progress = Utils.findRequiredViewAsType(source, R.id.vip_progress, "field 'vip_progress'", NounProgressBar.class);
    target.head_level = Utils.findRequiredViewAsType(source, R.id.head_level, "field 'head_level'", TextView.class);
    target.level_score = Utils.findRequiredViewAsType(source, R.id.level_score, "field 'level_score'", TextView.class);
  }

  @Override
  public void unbind() {
    VipUpgradeActivity target = this.target;
    // A second unbind throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.iv_back = null;
    target.tv_title = null;
    target.btn_to_upgrade = null;
    target.vip_recycler = null;
    target.mine_nickname = null;
    target.mine_iv = null;
    target.cur_level_tv = null;
    target.level_tv1 = null;
    target.level_tv2 = null;
    target.vip_progress = null;
    target.head_level = null;
    target.level_score = null;
  }
}
