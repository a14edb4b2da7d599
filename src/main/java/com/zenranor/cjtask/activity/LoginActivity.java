/*
 * Runs the phone-and-password sign-in screen. It prefills stored credentials whenever the screen
 * returns, checks the input and the privacy box, and sends the request through HttpData. On
 * success it stores the token and user record, then leaves. A second path goes through WxLogin and
 * ends in the EventBus String event "wx_login_succ". The "name" intent extra decides where both
 * paths end: when it is empty MainActivity opens, otherwise a "login_succ" event is posted for the
 * screen already running. EventBus registration happens when the layout loads and is undone in
 * onDestroy, so the two calls must stay paired.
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

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;

import com.zenranor.cjtask.R;
import com.zenranor.cjtask.base.BaseActivity;
import com.zenranor.cjtask.data.HttpData.HttpData;
import com.zenranor.cjtask.entity.LoginResult;
import com.zenranor.cjtask.entity.UserInfoResult;
import com.zenranor.cjtask.util.CommonUtils;
import com.zenranor.cjtask.util.LoginUtils;
import com.zenranor.cjtask.util.SPUtils;
import com.zenranor.cjtask.util.StatusBarUtil;
import com.zenranor.cjtask.wxapi.WxLogin;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observer;

public class LoginActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView iv_back;


    @BindView(R.id.login_layout)
    LinearLayoutCompat login_layout;
    @BindView(R.id.user_tv_register)
    TextView user_tv_register;
    @BindView(R.id.tv_register)
    TextView tv_register;
    @BindView(R.id.resetpwd_tv)
    TextView resetpwd_tv;
    @BindView(R.id.yinsi_rb)
    RadioButton yinsi_rb;


    @BindView(R.id.phone_et)
    AppCompatEditText phone_et;//手机号码
    @BindView(R.id.pwd_et)
    AppCompatEditText pwd_et;//密码


    @BindView(R.id.btn_login)
    Button btn_login;

    @BindView(R.id.btn_wechat)
    ImageView btn_wechat;


    @BindView(R.id.txt_yinsi)
    TextView txt_yinsi;


    /**
     * Mirrors the box state. A RadioButton on its own only ever checks itself when tapped, so this
     * flag is what lets a second tap clear it.
     */
    boolean isCheck = false;


    /**
     * Caller tag taken from the "name" extra. getStringExtra gives null when the extra is absent,
     * and TextUtils.isEmpty treats null and "" alike, so both mean a plain launch that opens
     * MainActivity after login.
     */
    String start_name = "";

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_login_register);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);

        try {

            start_name = getIntent().getStringExtra("name");
        } catch (Exception e) {

        }
        // Needed for onEvent to receive the WxLogin result.
        EventBus.getDefault().register(this);


    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void setListener() {

        iv_back.setVisibility(View.GONE);
        iv_back.setOnClickListener(this);
        user_tv_register.setOnClickListener(this);
        tv_register.setOnClickListener(this);

        resetpwd_tv.setOnClickListener(this);
        yinsi_rb.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        btn_wechat.setOnClickListener(this);

        txt_yinsi.setOnClickListener(this);


    }







    private void startRegist() {


        startActivity(new Intent(this, RegisterActivity.class));

    }

    @Override
    protected void processLogic() {

    }


    @Override
    protected void onResume() {
        super.onResume();

        // Refills the fields from stored values each time the screen comes back to the front;
        // empty stored values leave whatever the user typed.
        if (!TextUtils.isEmpty(LoginUtils.getUserPhone(this))) {

            phone_et.setText(LoginUtils.getUserPhone(this));
        }

        if (!TextUtils.isEmpty(LoginUtils.getUserPwd(this))) {

            pwd_et.setText(LoginUtils.getUserPwd(this));
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();


        if (!TextUtils.isEmpty(LoginUtils.getUserPhone(this))) {

            phone_et.setText(LoginUtils.getUserPhone(this));
        }

        if (!TextUtils.isEmpty(LoginUtils.getUserPwd(this))) {

            pwd_et.setText(LoginUtils.getUserPwd(this));
        }

    }

    @Override
    public void onClick(View v) {


        switch (v.getId()) {

            case R.id.user_tv_register:
            case R.id.tv_register:
                //注册  跳转页面
                startRegist();


                break;
            case R.id.resetpwd_tv:
                //重置密码  跳转页面
                startActivity(new Intent(this, ResetPwdActivity.class));

                break;


            case R.id.iv_back://返回

                finish();


                break;

            case R.id.yinsi_rb:


                // Flips the flag and forces the button to match it: the first tap goes from false
                // to true and checks the box, the second goes from true to false and clears it.
                if (isCheck) {


                    isCheck = false;
                } else {


                    isCheck = true;


                }
                yinsi_rb.setChecked(isCheck);


                break;


            case R.id.btn_login://登录

                login();


                break;


            case R.id.btn_wechat://微信登录


                // This path checks only the privacy box, not the phone or password fields.
                if (!yinsi_rb.isChecked()) {//没有勾选

                    showToast(getString(R.string.error_yinsi));

                    return;
                }

                WxLogin.longWx();


                break;

            case R.id.txt_yinsi://隐私条约

                Intent intent = new Intent(this, CommonWebActivity.class);
                intent.putExtra("title", getString(R.string.yinsi));
                intent.putExtra("url", "https://static.app-host.example/html/privacy_policy/privacy_policy_youxiyy.html");
                startActivity(intent);


                break;


        }

    }


    private void login() {


        // Concatenating with "" turns a null Editable into the text "null", which then fails the
        // 11-character check instead of throwing.
        String phone = phone_et.getText() + "";
        // Checks run cheapest first: a 10-character entry is rejected by its length before
        // CommonUtils.isMobileNO is consulted.
        if (TextUtils.isEmpty(phone) || (phone.length() != 11) || !CommonUtils.isMobileNO(phone)) {
            showToast(getString(R.string.error_phone));
            return;
        }

        String pwd = pwd_et.getText() + "";
        if (TextUtils.isEmpty(pwd) || (pwd.length() < 6)) {
            showToast(getString(R.string.error_pwd));
            return;
        }


        // Consent is checked last, so field errors are reported before the consent reminder.
        if (!yinsi_rb.isChecked()) {//没有勾选

            showToast(getString(R.string.error_yinsi));

            return;
        }


        sendLogin(phone, pwd);


    }


    private void sendLogin(String tel, String pwd) {


        // All three observer callbacks cancel this dialog, so it closes whether the request
        // succeeds, fails or completes.
        showProgress();

        HttpData.getInstance().sendLogin(new Observer<LoginResult>() {
            @Override
            public void onCompleted() {
                cancelProgress();
            }

            @Override
            public void onError(Throwable e) {
                cancelProgress();

                showToast(getString(R.string.login_fail));
            }

            @Override
            public void onNext(LoginResult login) {
                cancelProgress();

                if (login != null) {

                    // Only code 200 counts as success; any other code shows the server's message
                    // and keeps the screen open.
                    if (login.getCode() == 200) {

                        Log.d("test", "login.user=" + login.getData().getUser().toString());


                        // saveInfo reads the phone from phone_et, so the field must still hold the
                        // submitted number at this point.
                        saveInfo(login.getData().getTokens().getToken(), login.getData().getUser().getId(), login.getData().getUser().getUsername(), login.getData().getUser().getAvatar());


                        showToast(getString(R.string.login_succ));


                        // Example: MainActivity opens this screen on "restart_token" with name
                        // "main", so this branch posts "login_succ" and the existing MainActivity
                        // refreshes instead of a second one starting. This activity also receives
                        // that event, and its onEvent ignores it because it matches only
                        // "wx_login_succ".
                        if (TextUtils.isEmpty(start_name)) {


                            startActivity(new Intent(LoginActivity.this, MainActivity.class));

                        } else {
                            EventBus.getDefault().post("login_succ");
                        }


                        finish();


                    } else {
                        showToast(login.getMessage());
                    }


                } else {
                    showToast(getString(R.string.login_fail));
                }


            }
        }, tel, pwd);
    }


    @Subscribe
    public void onEvent(String eventType) {
        // Ends the WxLogin path the same way as a password login, but no token or user info is
        // saved here.
        if (eventType.equals("wx_login_succ")) {//微信授权登陆
            if (TextUtils.isEmpty(start_name)) {

                startActivity(new Intent(this, MainActivity.class));
            } else {

                EventBus.getDefault().post("login_succ");
            }
            finish();


        }
    }

    /**
     * 保存登录结果数据
     *
     * @param token
     * @param uid
     * @param name
     * @param avatar
     */
    private void saveInfo(String token, int uid, String name, String avatar) {
        // Sets the shared login flag that MainActivity checks before it opens tabs 1 to 3.
        SPUtils.isLogin = true;
        // Updates any stored user record in place, so fields not set below are kept; a fresh bean
        // is used when nothing is stored.
        UserInfoResult.UserInfoBean model = LoginUtils.getUserInfo(this);

        if (model == null) {
            model = new UserInfoResult.UserInfoBean();
        }
        model.setId(uid);
        model.setUsername(name);
        model.setPhone(phone_et.getText().toString());
        model.setPwd(null);//密码不保存到本地
        model.setAvatar(avatar);

        SPUtils.setValueWhitKey(this, "token", token);

        LoginUtils.saveUserInfo(this, model);


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

    @Override
    protected Context getActivityContext() {
        return null;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in loadViewLayout, so a finished screen stops receiving
        // events.
        EventBus.getDefault().unregister(this);

    }
}
