/*
 * Binds the @BindView fields of LoginActivity to the views of a layout and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches any given root. unbind may run only once.
 */
package com.zenranor.cjtask.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenranor.cjtask.R;

public class LoginActivity_ViewBinding implements Unbinder {


    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private LoginActivity target;

    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // Each lookup finds the view by id and casts it to the field's type. The quoted field name
        // describes the failure when the id is missing or has the wrong type, so a layout edit
        // that drops an id fails here at bind time.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.login_layout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'login_layout'", LinearLayoutCompat.class);
        target.user_tv_register = Utils.findRequiredViewAsType(source, R.id.user_tv_register, "field 'user_tv_register'", TextView.class);
        target.tv_register = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tv_register'", TextView.class);
        target.resetpwd_tv = Utils.findRequiredViewAsType(source, R.id.resetpwd_tv, "field 'resetpwd_tv'", TextView.class);
        target.yinsi_rb = Utils.findRequiredViewAsType(source, R.id.yinsi_rb, "field 'yinsi_rb'", RadioButton.class);
        target.phone_et = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phone_et'", AppCompatEditText.class);
        target.pwd_et = Utils.findRequiredViewAsType(source, R.id.pwd_et, "field 'pwd_et'", AppCompatEditText.class);
        target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", Button.class);
        target.btn_wechat = Utils.findRequiredViewAsType(source, R.id.btn_wechat, "field 'btn_wechat'", ImageView.class);
        target.txt_yinsi = Utils.findRequiredViewAsType(source, R.id.txt_yinsi, "field 'txt_yinsi'", TextView.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // The target is cleared before the fields, so a second unbind call finds null and throws
        // IllegalStateException instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Nulling every field releases the views along with the activity; code that touches these
        // fields after unbind gets null.
        target.iv_back = null;
        target.login_layout = null;
        target.user_tv_register = null;
        target.tv_register = null;
        target.resetpwd_tv = null;
        target.yinsi_rb = null;
        target.phone_et = null;
        target.pwd_et = null;
        target.btn_login = null;
        target.btn_wechat = null;
        target.txt_yinsi = null;
    }
}
