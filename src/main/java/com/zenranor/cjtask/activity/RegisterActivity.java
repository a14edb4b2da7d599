/*
 * Runs account sign-up by phone number. Tapping count_tv checks the number, starts a 60-second
 * countdown and asks the server to send a code through sendCode. Tapping the register button runs
 * startRegister, which checks phone, code, password, confirmation and the privacy checkbox in that
 * order and stops at the first failure with a toast; if all pass it calls sendRegister. On a 200
 * response the token and phone are stored locally and the screen closes. The privacy checkbox
 * state is kept in isCheck and copied onto yinsi_rb, and the privacy text opens the policy page in
 * CommonWebActivity.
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
import androidx.appcompat.widget.LinearLayoutCompat;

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

/**
 * 注册页
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.register_layout)
    LinearLayoutCompat register_layout;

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

    @BindView(R.id.yinsi_rb)
    RadioButton yinsi_rb;
    @BindView(R.id.btn_register)
    Button btn_register;
    @BindView(R.id.txt_yinsi)
    TextView txt_yinsi;


    /**
     * Privacy checkbox state: onClick flips it and copies it onto yinsi_rb, while startRegister
     * reads yinsi_rb directly, so the two must stay in step.
     */
    boolean isCheck = false;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_register);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
    }

    @Override
    protected Context getActivityContext() {
        return null;
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void setListener() {
        iv_back.setOnClickListener(this);

        // The countdown is set to tick in seconds, matching the 60 passed to startCountDown in
        // onClick; the start and finish listeners do nothing.
        count_tv.setNormalText("获取验证码")
                .setCountDownText("重新获取(", "s)")
                .setCloseKeepCountDown(false)
                .setCountDownClickable(false)
                .setShowFormatTime(false)
                .setIntervalUnit(TimeUnit.SECONDS)
                .setOnCountDownStartListener(new CountDownTextView.OnCountDownStartListener() {
                    @Override
                    public void onStart() {
                        //倒计时开始
                    }
                })
                .setOnCountDownTickListener(new CountDownTextView.OnCountDownTickListener() {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        //倒计时每次跳动
                        Log.e("------", "onTick: " + millisUntilFinished);
                    }
                })
                .setOnCountDownFinishListener(new CountDownTextView.OnCountDownFinishListener() {
                    @Override
                    public void onFinish() {
                        //倒计时完成
                    }
                });

        count_tv.setOnClickListener(this);
        btn_register.setOnClickListener(this);

        yinsi_rb.setOnClickListener(this);
        txt_yinsi.setOnClickListener(this);



    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.yinsi_rb:
                // The flag is flipped by hand because a RadioButton on its own only becomes
                // checked on tap and cannot be unchecked; this lets a second tap clear it.
                if(isCheck){
                    isCheck = false;
                }else{
                    isCheck = true;
                }
                yinsi_rb.setChecked(isCheck);
                break;
            case R.id.txt_yinsi:
                Intent intent = new Intent(this, CommonWebActivity.class);
                intent.putExtra("title", getString(R.string.yinsi));
                intent.putExtra("url", "https://static.privacy-docs.example/html/privacy_policy/privacy_policy.html");
                startActivity(intent);
                break;
            case R.id.btn_register:
                try {
                    startRegister();
                } catch (Throwable ex) {


                }
                break;
            case R.id.count_tv:
                // The number must be non-empty, exactly 11 characters long and accepted by
                // CommonUtils.isMobileNO. Only then do the progress indicator, the countdown and
                // the request start, and sendCode's callbacks clear the progress.
                if (!TextUtils.isEmpty(phone_et.getText()) && phone_et.getText().length() == 11 && CommonUtils.isMobileNO(phone_et.getText().toString())) {
                    showProgress();
                    count_tv.startCountDown(60L);
                    sendCode(phone_et.getText().toString());
                } else {
                    showToast("请输入正确的手机号码");
                }
                break;
        }
    }

    private void startRegister() {
        // Concatenation turns the field's Editable into a String for the checks below.
        String phone = phone_et.getText() + "";
        // Example: a 10-digit number fails here, before the code field is looked at.
        if (TextUtils.isEmpty(phone) || phone.length() != 11 || !CommonUtils.isMobileNO(phone)) {
            showToast(getString(R.string.error_phone));
            return;
        }

        String code = code_et.getText() + "";
        if (TextUtils.isEmpty(code)) {
            showToast(getString(R.string.error_code));
            return;
        }

        String pwd = code_pwd.getText() + "";
        // Passwords shorter than 6 characters are refused; 12345 fails, while 123456 passes on to
        // the confirmation check.
        if (TextUtils.isEmpty(pwd) || pwd.length() < 6) {
            showToast(getString(R.string.error_pwd));
            return;
        }

        String pwdConfirm = code_pwd_again.getText() + "";
        // The confirmation must equal the password exactly, including letter case.
        if (TextUtils.isEmpty(pwdConfirm) || !pwdConfirm.equals(pwd)) {
            showToast(getString(R.string.error_pwd_again));
            return;
        }

        if (!yinsi_rb.isChecked()) {
            showToast(getString(R.string.error_yinsi));
            return;
        }

        // This screen collects no invite code, so an empty one is always sent.
        String inviteCode = "";

        sendRegister(phone, pwd, pwdConfirm, inviteCode, code);

    }

    private void sendRegister(String phone, String pwd, String pwdConfirm,
                              String inviteCode, String code) {
        Observer<RegisterResult> observer = new Observer<RegisterResult>() {
            @Override
            public void onCompleted() {
                cancelProgress();
            }

            @Override
            public void onError(Throwable e) {
                cancelProgress();
                showToast(getString(R.string.register_fail));
            }

            @Override
            public void onNext(RegisterResult data) {
                cancelProgress();
                // Only code 200 counts as success. Any other code shows the server's message, and
                // a null result shows the generic failure text.
                if (data != null) {
                    if (data.getCode() == 200) {
                        // The token is saved before finish, so it is stored by the time the screen
                        // closes.
                        saveInfo(data.getData().getToken());
                        showToast(getString(R.string.register_succ));
                        finish();
                    } else {
                        showToast(data.getMessage());
                    }
                } else {
                    showToast(getString(R.string.register_fail));
                }
            }
        };

        HttpData.getInstance().sendRegister(observer, phone, pwd, pwdConfirm, inviteCode, code);
    }

    private void saveInfo(String token) {
        // Any stored user info is reused, so other fields already saved are kept; an empty bean is
        // created only when none exists. The phone is read again from the input field.
        UserInfoResult.UserInfoBean userInfoBean = LoginUtils.getUserInfo(this);
        if (userInfoBean == null)
            userInfoBean = new UserInfoResult.UserInfoBean();

        userInfoBean.setPhone(phone_et.getText().toString());
        userInfoBean.setPwd(null);//密码不保存到本地
        LoginUtils.saveUserInfo(this, userInfoBean);
        // The token is stored under the key "token" through SPUtils.
        SPUtils.setValueWhitKey(this, "token", token);

    }

    private void sendCode(String phone) {


        // Each callback cancels the progress shown in onClick. A non-200 code shows the server's
        // message, and a null response or an error shows the generic failure text. The countdown
        // started in onClick is not stopped here, so it runs to its end whatever the result.
        Observer<CodeResult> observer = new Observer<CodeResult>() {
            @Override
            public void onCompleted() {
                cancelProgress();
            }

            @Override
            public void onError(Throwable e) {
                Log.d("test", "sendCode.onError.e=" + e.toString());
                cancelProgress();
                Toast.makeText(RegisterActivity.this, getString(R.string.sendcode_fail), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(CodeResult data) {
                cancelProgress();
                if (data != null) {
                    Log.d("test", "sendCode.onNext.codeResult=" + data.getCode() + ",,msg=" + data.getMessage());
                    if (data.getCode() == 200) {
                        Toast.makeText(RegisterActivity.this, getString(R.string.sendcode_succ), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(RegisterActivity.this, data.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(RegisterActivity.this, getString(R.string.sendcode_fail), Toast.LENGTH_SHORT).show();
                }
            }
        };
        HttpData.getInstance().sendCode(observer, phone);
    }

    @Override
    protected void processLogic() {

    }
}
