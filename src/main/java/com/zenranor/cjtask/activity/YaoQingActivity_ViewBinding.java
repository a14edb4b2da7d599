/*
 * Binds YaoQingActivity's back icon, title, nickname, tv_yqm text, iv_zxing image, round head
 * image and two buttons to their views, and clears all of them in unbind. The one-argument
 * constructor searches the activity's decor view.
 */
package com.zenranor.cjtask.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenranor.cjtask.R;
import com.zenranor.cjtask.widget.CircleImageView;

public class YaoQingActivity_ViewBinding implements Unbinder {


    private YaoQingActivity target;

    public YaoQingActivity_ViewBinding(YaoQingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public YaoQingActivity_ViewBinding(YaoQingActivity target, View source) {
        this.target = target;

        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.mine_nickname = Utils.findRequiredViewAsType(source, R.id.mine_nickname, "field 'mine_nickname'", TextView.class);
        target.tv_yqm = Utils.findRequiredViewAsType(source, R.id.tv_yqm, "field 'tv_yqm'", TextView.class);
        target.iv_zxing = Utils.findRequiredViewAsType(source, R.id.iv_zxing, "field 'iv_zxing'", ImageView.class);
        // The head image must be a CircleImageView; any other type fails the lookup.
        target.yao_head_iv = Utils.findRequiredViewAsType(source, R.id.yao_head_iv, "field 'yao_head_iv'", CircleImageView.class);
        target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
        // Each lookup fails with an exception when the id is absent or the view has another type,
        // so the layout must hold all eight views.
        target.btn_wx_share = Utils.findRequiredViewAsType(source, R.id.btn_wx_share, "field 'btn_wx_share'", Button.class);
    }

    @Override
    public void unbind() {
        YaoQingActivity target = this.target;
        // A second unbind throws, because the first one dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.iv_back = null;
        target.tv_title = null;
        target.mine_nickname = null;
        target.tv_yqm = null;
        target.iv_zxing = null;
        target.yao_head_iv = null;
        target.btn_save = null;
        target.btn_wx_share = null;
    }
}
