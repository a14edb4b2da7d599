/*
 * Lets a user reset a password by phone. Tapping the countdown view checks the number, starts a
 * 60-second countdown and asks the server for an SMS code. Tapping the submit button checks phone,
 * code, password, repeated password and the agreement box, then sends the reset request. Both
 * requests go through the HttpData singleton with rx Observers, and each observer hides the
 * progress indicator. A reply with code 200 puts the phone number into the saved user profile and
 * the returned token into preferences, then closes the screen. The @BindView fields are filled by
 * ResetPwdActivity_ViewBinding.
 */
package com.zenranor.cjtask.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;

import com.zenranor.cjtask.R;
import com.zenranor.cjtask.base.BaseActivity;
import com.zenranor.cjtask.data.HttpData.HttpData;
import com.zenranor.cjtask.entity.CodeResult;
import com.zenranor.cjtask.entity.RegisterResult;
import com.zenranor.cjtask.entity.UserInfoResult;
import com.zenranor.cjtask.util.CommonUtils;
import com.zenranor.cjtask.util.LoginUtils;
import com.zenranor.cjtask.util.SPUtils;
import com.zenranor.cjtask.util.StatusBarUtil;
import com.zenranor.cjtask.widget.CountDownTextView;

import java.util.concurrent.TimeUnit;

import rx.Observer;

public class ResetPwdActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.count_tv)
    CountDownTextView count_tv;

    @BindView(R.id.phone_et)
    AppCompatEditText phone_et;

    @BindView(R.id.code_et)
    AppCompatEditText code_et;

    @BindView(R.id.code_pwd)
    AppCompatEditText code_pwd;

    @BindView(R.id.code_pwd_again)
    AppCompatEditText code_pwd_again;

    @BindView(R.id.btn_register)
    Button btn_register;

    @BindView(R.id.yinsi_rb)
    RadioButton yinsi_rb;

    /**
     * Mirrors the agreement RadioButton and starts false. onClick flips it on every tap and writes
     * it back, so a second tap can clear the button, which a RadioButton does not do by itself
     * when clicked.
     */
    boolean isCheck = false;

    @BindView(R.id.txt_yinsi)
    TextView txt_yinsi;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_resetpwd);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void setListener() {
        iv_back.setOnClickListener(this);
        // Sets the idle label, shows "重新获取(" + seconds + "s)" while counting in seconds, and keeps
        // the view unclickable during the count. The start and finish callbacks are empty; the
        // tick callback only logs the time left.
        count_tv.setNormalText("获取验证码")
                .setCountDownText("重新获取(", "s)")
                .setCloseKeepCountDown(false)
                .setCountDownClickable(false)
                .setShowFormatTime(false)
                .setIntervalUnit(TimeUnit.SECONDS)
                .setOnCountDownStartListener(new CountDownTextView.OnCountDownStartListener() {
                    @Override
                    public void onStart() {

                    }
                })
                .setOnCountDownTickListener(new CountDownTextView.OnCountDownTickListener() {
                    @Override
                    public void onTick(long untilFinished) {
                        Log.e("------", "onTick: " + untilFinished);
                    }
                })
                .setOnCountDownFinishListener(new CountDownTextView.OnCountDownFinishListener() {
                    @Override
                    public void onFinish() {

                    }
                });
        count_tv.setOnClickListener(this);
        btn_register.setOnClickListener(this);

        yinsi_rb.setOnClickListener(this);
        txt_yinsi.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected Context getActivityContext() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register:
                startReset();
                break;
            case R.id.count_tv:
                // The number must be non-empty, exactly 11 characters long and pass
                // CommonUtils.isMobileNO before any request is made. The countdown starts together
                // with the request, so it keeps running even if sending the code fails.
                if (!TextUtils.isEmpty(phone_et.getText()) && phone_et.getText().length() == 11
                        && CommonUtils.isMobileNO(phone_et.getText().toString())) {
                    // Hidden again in sendCode's observer by onNext, onError or onCompleted.
                    showProgress();
                    count_tv.startCountDown(60L);
                    sendCode(phone_et.getText().toString());
                } else {
                    showToast("请输入正确的手机号码");
                }
                break;
            case R.id.iv_back:
                finish();
                break;

            case R.id.yinsi_rb:
                if (isCheck) {
                    isCheck = false;
                } else {
                    isCheck = true;
                }
                yinsi_rb.setChecked(isCheck);
                break;
            case R.id.txt_yinsi:
                Intent intent = new Intent(this, CommonWebActivity.class);
                intent.putExtra("title", getString(R.string.yinsi));
                intent.putExtra("url", "https://static.example/html/privacy_policy/privacy_policy_app.html");
                startActivity(intent);
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each with its own toast: phone
     * (11 characters and isMobileNO), non-empty code, password of at least 6 characters, identical
     * repeat, then the agreement box. Example: a valid phone, code "1234" and password "abc12" (5
     * characters) shows error_pwd and sends nothing.
     */
    private void startReset() {
        //1.判断手机号
        String phoneNumber = phone_et.getText() + "";
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() != 11 || !CommonUtils.isMobileNO(phoneNumber)) {
            showToast(getString(R.string.error_phone));
            return;
        }
        //2.验证码
        String code = code_et.getText() + "";
        if (TextUtils.isEmpty(code)) {
            showToast(getString(R.string.error_code));
            return;
        }
        //3.密码
        String pwd = code_pwd.getText() + "";
        if (TextUtils.isEmpty(pwd) || pwd.length() < 6) {
            showToast(getString(R.string.error_pwd));
            return;
        }
        //4.重复密码
        String pwd_again = code_pwd_again.getText() + "";
        if (TextUtils.isEmpty(pwd_again) || !pwd_again.equals(pwd)) {
            showToast(getString(R.string.error_pwd_again));
            return;
        }
        if (!yinsi_rb.isChecked()) {
            showToast(getString(R.string.error_yinsi));
            return;
        }

        // At this point pwd_again equals pwd, and both are sent as password and confirmation.
        sendReset(phoneNumber, pwd, pwd_again, code);
    }

    /**
     * Code 200 saves the token, shows reset_succ and closes the screen. Any other code shows the
     * server's own message. A null result or a transport error shows reset_fail.
     */
    private void sendReset(String tel, String password, String password_confirmation, String sms_code) {
        HttpData.getInstance().sendReset(
                new Observer<RegisterResult>() {
                    @Override
                    public void onCompleted() {
                        cancelProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelProgress();
                        showToast(getString(R.string.reset_fail));
                    }

                    @Override
                    public void onNext(RegisterResult registerResult) {
                        cancelProgress();
                        if (registerResult != null) {
                            if (registerResult.getCode() == 200) {
                                // A 200 reply is read as carrying data with a token; getData() is
                                // used without a null check.
                                saveInfo(registerResult.getData().getToken());
                                showToast(getString(R.string.reset_succ));
                                finish();
                            } else {
                                showToast(registerResult.getMessage());
                            }
                        } else {
                            showToast(getString(R.string.reset_fail));
                        }
                    }
                }, tel, password, password_confirmation, sms_code
        );
    }

    /**
     * Updates the stored profile instead of replacing it: an existing bean keeps its other fields
     * and only takes the phone from the input, and a missing one is created fresh. The password
     * field is set to null before saving. The token is stored under "token", the same key
     * SplashActivity.jump reads.
     */
    private void saveInfo(String token) {
        UserInfoResult.UserInfoBean bean = LoginUtils.getUserInfo(this);
        if (bean == null) {
            bean = new UserInfoResult.UserInfoBean();
        }
        bean.setPhone(phone_et.getText().toString());
        bean.setPwd(null);//密码不保存到本地
        LoginUtils.saveUserInfo(this, bean);
        SPUtils.setValueWhitKey(this, "token", token);
    }

    /**
     * The result is only shown by toast: code 200 shows sendcode_succ, other codes show the server
     * message, and null or an error shows sendcode_fail. The countdown started in onClick is not
     * stopped on failure.
     */
    private void sendCode(String tel) {
        HttpData.getInstance().sendResetCode(
                new Observer<CodeResult>() {
                    @Override
                    public void onCompleted() {
                        cancelProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("test", "sendCode.onError.e=" + e.toString());
                        cancelProgress();
                        Toast.makeText(ResetPwdActivity.this, getString(R.string.sendcode_fail), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(CodeResult codeResult) {
                        cancelProgress();
                        if (codeResult != null) {
                            Log.d("test", "sendCode.onNext.codeResult=" + codeResult.getCode() + ",,msg=" + codeResult.getMessage());
                            if (codeResult.getCode() == 200) {
                                Toast.makeText(ResetPwdActivity.this, getString(R.string.sendcode_succ), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(ResetPwdActivity.this, codeResult.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(ResetPwdActivity.this, getString(R.string.sendcode_fail), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, tel
        );
    }
}
