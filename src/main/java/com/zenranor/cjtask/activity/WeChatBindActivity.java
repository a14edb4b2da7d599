/*
 * Links a WeChat account, identified by the "openid" intent extra, to a phone number checked by an
 * SMS code. Tapping count_tv validates the number, starts a 60-second countdown and asks the
 * server to send the code. The bind button validates the phone and code, then sends them with the
 * openid to the server. The outcome goes back to the caller through result codes: 1000 when the
 * server answers 200, and 1001 when the user leaves with the back arrow.
 */
package com.zenranor.cjtask.activity;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;

import com.zenranor.cjtask.R;
import com.zenranor.cjtask.base.BaseActivity;
import com.zenranor.cjtask.data.HttpData.HttpData;
import com.zenranor.cjtask.entity.CodeResult;
import com.zenranor.cjtask.entity.LoginResult;
import com.zenranor.cjtask.entity.UserInfoResult;
import com.zenranor.cjtask.util.CommonUtils;
import com.zenranor.cjtask.util.LoginUtils;
import com.zenranor.cjtask.util.SPUtils;
import com.zenranor.cjtask.util.StatusBarUtil;
import com.zenranor.cjtask.widget.CountDownTextView;

import java.util.concurrent.TimeUnit;

import rx.Observer;

public class WeChatBindActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.count_tv)
    CountDownTextView count_tv;

    @BindView(R.id.phone_et)
    AppCompatEditText phone_et;
    @BindView(R.id.code_et)
    AppCompatEditText code_et;

    @BindView(R.id.btn_register)
    Button btn_register;
    /**
     * Starts as an empty string; getStringExtra sets it to null when the "openid" key is absent.
     */
    String openid="";

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_weichatbind);
        StatusBarUtil.setStatusBarMode(WeChatBindActivity.this, true, R.color.white);
        try{
            openid=getIntent().getStringExtra("openid");
        }catch (Exception e){

        }
    }

    @Override
    protected void findViewById() {
    }

    @Override
    protected void setListener() {
        iv_back.setOnClickListener(this);
        // Configures the code button: it ticks in seconds and is not clickable while counting. The
        // start and finish listeners do nothing, and the tick listener only logs.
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
                }).setOnCountDownTickListener(new CountDownTextView.OnCountDownTickListener() {
            @Override
            public void onTick(long time) {
                Log.e("------", "onTick: " + time);
            }
        }).setOnCountDownFinishListener(new CountDownTextView.OnCountDownFinishListener() {
            @Override
            public void onFinish() {

            }
        });
        count_tv.setOnClickListener(this);
        btn_register.setOnClickListener(this);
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
            case R.id.iv_back:
                // 1001 tells the caller the screen was left without binding; a successful bind
                // returns 1000 instead.
                setResult(1001);
                finish();
                break;
            case R.id.count_tv:
                // A number must be exactly 11 characters and pass CommonUtils.isMobileNO;
                // otherwise no request is sent and the countdown does not start.
                if (TextUtils.isEmpty(phone_et.getText()) || phone_et.getText().length() != 11 || !CommonUtils.isMobileNO(phone_et.getText().toString())) {
                    showToast("请输入正确的手机号码");
                } else {
                    showProgress();
                    // The countdown starts before the server answers, so it runs even when sending
                    // fails.
                    count_tv.startCountDown(60);
                    sendCode(phone_et.getText().toString());
                }
                break;
            case R.id.btn_register:
                startBind();
                break;
        }
    }

    private void startBind() {
        // Concatenating with "" turns the Editable into a String before the same 11-character and
        // isMobileNO checks used for sending the code.
        String phone = "" + phone_et.getText();
        if (TextUtils.isEmpty(phone) || phone.length() != 11 || !CommonUtils.isMobileNO(phone)) {
            showToast(getString(R.string.error_phone));
            return;
        }
        String code = "" + code_et.getText();
        // The code is only checked for being non-empty; the server decides whether it matches.
        if (TextUtils.isEmpty(code)) {
            showToast(getString(R.string.error_code));
            return;
        }

        sendWeChatBind(openid,phone, code);
    }

    /**
     * Sends openid, phone and code. Only a response with code 200 closes the screen; any other
     * code shows the server's message.
     */
    private void sendWeChatBind( String openid,String phone, String code) {
        HttpData.getInstance().bindWechat(new Observer<LoginResult>() {
            @Override
            public void onCompleted() {
                // Also called after onNext, so cancelProgress can run twice for one request.
                cancelProgress();
            }

            @Override
            public void onError(Throwable e) {
                cancelProgress();
                showToast(getString(R.string.bind_fail));
            }

            @Override
            public void onNext(LoginResult bindResult) {
                cancelProgress();
                if (bindResult != null) {
                    if (bindResult.getCode() == 200) {
                        setResult(1000);
                        finish();
                    } else {
                        showToast(bindResult.getMessage());
                    }
                } else {
                    showToast(getString(R.string.bind_fail));
                }
            }
        },openid, phone, code);
    }

    private void saveInfo(String token) {

        UserInfoResult.UserInfoBean bean = LoginUtils.getUserInfo(this);
        if (bean == null) {
            bean = new UserInfoResult.UserInfoBean();
        }
        bean.setPhone(phone_et.getText().toString());
        SPUtils.setValueWhitKey(this, "token", token);

    }

    /**
     * Asks the server to send a code to phone. Every path cancels the progress shown by the click
     * handler and reports the outcome in a short toast, using the server's message when the code
     * is not 200.
     */
    private void sendCode(String phone) {
        HttpData.getInstance().sendCodeWechat(new Observer<CodeResult>() {
            @Override
            public void onCompleted() {
                cancelProgress();
            }

            @Override
            public void onError(Throwable e) {
                Log.d("test", "sendCode.onError.e=" + e.toString());
                cancelProgress();
                Toast.makeText(WeChatBindActivity.this, getString(R.string.sendcode_fail), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(CodeResult codeResult) {
                cancelProgress();
                if (codeResult != null) {
                    Log.d("test", "sendCode.onNext.codeResult=" + codeResult.getCode() + ",,msg=" + codeResult.getMessage());
                    if (codeResult.getCode() == 200) {
                        Toast.makeText(WeChatBindActivity.this, getString(R.string.sendcode_succ), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(WeChatBindActivity.this, codeResult.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(WeChatBindActivity.this, getString(R.string.sendcode_fail), Toast.LENGTH_SHORT).show();

                }
            }
        },phone);
    }
}
