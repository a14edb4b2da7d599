/*
 * Connects MineFragment's thirty view fields to the views of its inflated layout and disconnects
 * them again. The constructor looks each id up under the given root, checks its class and assigns
 * it directly to the fragment's field. It must therefore run after inflation and before
 * initListener or any network callback touches those fields. unbind nulls the same thirty fields.
 * Clearing target first makes a second unbind throw instead of running twice.
 */
package com.zenranor.cjtask.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenranor.cjtask.R;
import com.zenranor.cjtask.widget.CircleImageView;
import com.zenranor.cjtask.widget.NounProgressBar;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It becomes null once unbind has run, which is how a repeated
     * unbind is detected.
     */
    private MineFragment target;

    /**
     * Every lookup is required. A missing id, or a view of another class, stops binding with an
     * exception whose message includes the quoted field description.
     */
    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;

        target.tv_copy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tv_copy'", TextView.class);
        target.tv_yaoqingma = Utils.findRequiredViewAsType(source, R.id.tv_yaoqingma, "field 'tv_yaoqingma'", TextView.class);
        target.mine_nickname = Utils.findRequiredViewAsType(source, R.id.mine_nickname, "field 'mine_nickname'", TextView.class);
        target.tv_goto_tixian = Utils.findRequiredViewAsType(source, R.id.tv_goto_tixian, "field 'tv_goto_tixian'", TextView.class);
        target.my_kefu_tv = Utils.findRequiredViewAsType(source, R.id.my_kefu_tv, "field 'my_kefu_tv'", TextView.class);
        target.my_help_tv = Utils.findRequiredViewAsType(source, R.id.my_help_tv, "field 'my_help_tv'", TextView.class);
        target.my_chanjian_tv = Utils.findRequiredViewAsType(source, R.id.my_chanjian_tv, "field 'my_chanjian_tv'", TextView.class);
        target.my_yinsi_tv = Utils.findRequiredViewAsType(source, R.id.my_yinsi_tv, "field 'my_yinsi_tv'", TextView.class);
        target.my_lianxi_tv = Utils.findRequiredViewAsType(source, R.id.my_lianxi_tv, "field 'my_lianxi_tv'", TextView.class);
        target.my_guanyu_tv = Utils.findRequiredViewAsType(source, R.id.my_guanyu_tv, "field 'my_guanyu_tv'", TextView.class);
        target.my_qingli_tv = Utils.findRequiredViewAsType(source, R.id.my_qingli_tv, "field 'my_qingli_tv'", TextView.class);
        target.my_tuichu_tv = Utils.findRequiredViewAsType(source, R.id.my_tuichu_tv, "field 'my_tuichu_tv'", TextView.class);
        // Both row containers are bound as LinearLayout, so their ids must point at views of that
        // class or binding fails.
        target.shoutu_ll = Utils.findRequiredViewAsType(source, R.id.shoutu_ll, "field 'shoutu_ll'", LinearLayout.class);
        target.qiandao_ll = Utils.findRequiredViewAsType(source, R.id.qiandao_ll, "field 'qiandao_ll'", LinearLayout.class);
        target.to_upgrage_tv = Utils.findRequiredViewAsType(source, R.id.to_upgrage_tv, "field 'to_upgrage_tv'", TextView.class);
        // These five text views receive the income amounts written by setShouyiData.
        target.my_balance_tv = Utils.findRequiredViewAsType(source, R.id.my_balance_tv, "field 'my_balance_tv'", TextView.class);
        target.my_today_income = Utils.findRequiredViewAsType(source, R.id.my_today_income, "field 'my_today_income'", TextView.class);
        target.my_yesday_income = Utils.findRequiredViewAsType(source, R.id.my_yesday_income, "field 'my_yesday_income'", TextView.class);
        target.my_month_income = Utils.findRequiredViewAsType(source, R.id.my_month_income, "field 'my_month_income'", TextView.class);
        target.my_leiji_income = Utils.findRequiredViewAsType(source, R.id.my_leiji_income, "field 'my_leiji_income'", TextView.class);
        // The avatar and the progress bar use the app's own CircleImageView and NounProgressBar
        // classes. The layout must declare those classes for the type check to pass.
        target.use_head_iv = Utils.findRequiredViewAsType(source, R.id.use_head_iv, "field 'use_head_iv'", CircleImageView.class);
        target.vip_progress = Utils.findRequiredViewAsType(source, R.id.vip_progress, "field 'vip_progress'", NounProgressBar.class);
        // These two level labels and the progress bar above are the views that setvip writes.
        target.next_level_tv = Utils.findRequiredViewAsType(source, R.id.next_level_tv, "field 'next_level_tv'", TextView.class);
        target.cur_level_tv = Utils.findRequiredViewAsType(source, R.id.cur_level_tv, "field 'cur_level_tv'", TextView.class);
        target.fast_upgrade_tv = Utils.findRequiredViewAsType(source, R.id.fast_upgrade_tv, "field 'fast_upgrade_tv'", TextView.class);
        // The five balance title views receive formatted strings in initListener.
        target.my_yu_e_tv = Utils.findRequiredViewAsType(source, R.id.my_yu_e_tv, "field 'my_yu_e_tv'", TextView.class);
        target.my_yu_e_tv2 = Utils.findRequiredViewAsType(source, R.id.my_yu_e_tv2, "field 'my_yu_e_tv2'", TextView.class);
        target.my_yu_e_tv3 = Utils.findRequiredViewAsType(source, R.id.my_yu_e_tv3, "field 'my_yu_e_tv3'", TextView.class);
        target.my_yu_e_tv4 = Utils.findRequiredViewAsType(source, R.id.my_yu_e_tv4, "field 'my_yu_e_tv4'", TextView.class);
        target.my_yu_e_tv5 = Utils.findRequiredViewAsType(source, R.id.my_yu_e_tv5, "field 'my_yu_e_tv5'", TextView.class);
    }

    @Override
    public void unbind() {
        MineFragment target = this.target;
        // Copying target into a local before clearing the field lets the nulling below proceed
        // while this binding is already marked as released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the fragment's references to the old view tree. Until a new
        // binding is made, the fragment must not touch these views.
        target.tv_copy = null;
        target.tv_yaoqingma = null;
        target.mine_nickname = null;
        target.tv_goto_tixian = null;
        target.my_kefu_tv = null;
        target.my_help_tv = null;
        target.my_chanjian_tv = null;
        target.my_yinsi_tv = null;
        target.my_lianxi_tv = null;
        target.my_guanyu_tv = null;
        target.my_qingli_tv = null;
        target.my_tuichu_tv = null;
        target.shoutu_ll = null;
        target.qiandao_ll = null;
        target.to_upgrage_tv = null;
        target.my_balance_tv = null;
        target.my_today_income = null;
        target.my_yesday_income = null;
        target.my_month_income = null;
        target.my_leiji_income = null;
        target.use_head_iv = null;
        target.vip_progress = null;
        target.next_level_tv = null;
        target.cur_level_tv = null;
        target.fast_upgrade_tv = null;
        target.my_yu_e_tv = null;
        target.my_yu_e_tv2 = null;
        target.my_yu_e_tv3 = null;
        target.my_yu_e_tv4 = null;
        target.my_yu_e_tv5 = null;
    }
}
