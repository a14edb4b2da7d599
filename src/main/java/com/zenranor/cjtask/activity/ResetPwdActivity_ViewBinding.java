/*
 * Connects each view field of ResetPwdActivity to the view with the matching id and clears them
 * again. The one-argument constructor searches the window's decor view, so the content view must
 * already be set; the two-argument form searches any root it is given. unbind nulls the target
 * reference first and then every field, so a second call throws IllegalStateException.
 */
package com.zenranor.cjtask.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenranor.cjtask.R;
import com.zenranor.cjtask.widget.CountDownTextView;

public class ResetPwdActivity_ViewBinding implements Unbinder {
  private ResetPwdActivity target;

  public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetPwdActivity_ViewBinding(ResetPwdActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // stated class; the string names the field in that error.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // The layout view with this id must be a CountDownTextView for the countdown calls in
    // setListener to work.
    target.count_tv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'count_tv'", CountDownTextView.class);
    target.phone_et = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phone_et'", AppCompatEditText.class);
    target.code_et = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'code_et'", AppCompatEditText.class);
    target.code_pwd = Utils.findRequiredViewAsType(source, R.id.code_pwd, "field 'code_pwd'", AppCompatEditText.class);
    target.code_pwd_again = Utils.findRequiredViewAsType(source, R.id.code_pwd_again, "field 'code_pwd_again'", AppCompatEditText.class);
    target.yinsi_rb = Utils.findRequiredViewAsType(source, R.id.yinsi_rb, "field 'yinsi_rb'", RadioButton.class);
    target.btn_register = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btn_register'", Button.class);
    target.txt_yinsi = Utils.findRequiredViewAsType(source, R.id.txt_yinsi, "field 'txt_yinsi'", TextView.class);
  }

  @Override
  public void unbind() {
    ResetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in the activity raises NullPointerException.
    target.iv_back = null;
    target.count_tv = null;
    target.phone_et = null;
    target.code_et = null;
    target.code_pwd = null;
    target.code_pwd_again = null;
    target.yinsi_rb = null;
    target.btn_register = null;
    target.txt_yinsi = null;
  }
}
