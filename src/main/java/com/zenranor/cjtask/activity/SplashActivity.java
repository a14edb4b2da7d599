/*
 * Startup screen. setListener sends a message whose handler posts a start event to the server. It
 * then waits one second and shows a splash ad, when the permission helper returns true or on
 * devices older than Android 6.0. Every way the ad can end calls getConfig, which saves the
 * currency name if the server sends one and then always calls jump. jump chooses the next screen
 * from stored data and finishes the splash. The permission result path calls getConfig directly
 * and skips the ad.
 */
package com.zenranor.cjtask.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.zenranor.cjtask.R;
import com.zenranor.cjtask.base.BaseActivity;
import com.zenranor.cjtask.data.HttpData.HttpData;
import com.zenranor.cjtask.entity.AppConfigResult;
import com.zenranor.cjtask.entity.BaseResult;
import com.zenranor.cjtask.entity.LoginResult;
import com.zenranor.cjtask.entity.UserInfoResult;
import com.zenranor.cjtask.util.LoginUtils;
import com.zenranor.cjtask.util.PermissionUtils;
import com.zenranor.cjtask.util.SPUtils;
import com.zenranor.cjtask.util.StringUtils;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSplashAd;
import com.zj.zjsdk.ad.ZjSplashAdListener;

import rx.Observer;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.splash_container)
    FrameLayout splash_container;

    /**
     * uid stays null unless jump finds a stored profile, and a null uid sends the user to
     * LoginActivity.
     */
    String tel = "", pwd = "", uid;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_splash);
        setStatusBarNoFillAndTransParent();
    }

    @Override
    protected void findViewById() {

    }

    /**
     * All three callbacks are empty, so the reply and any failure are ignored.
     */
    private void start() {
        HttpData.getInstance().postStart(
                new Observer<BaseResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                    }
                }
        );
    }

    @Override
    protected void setListener() {
        // mhandler ignores msg.what, so this message only triggers start().
        mhandler.sendEmptyMessage(1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] mPermissionList = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION};
            // The ad is only loaded here when the helper returns true; otherwise startup continues
            // from onRequestPermissionsResult.
            if (PermissionUtils.checkAndRequestPermission(this, mPermissionList)) {
                splash_container.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadSplash();
                    }
                }, 1000);
            }
        } else {
            splash_container.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadSplash();
                }
            }, 1000);
        }
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected Context getActivityContext() {
        return null;
    }

    /**
     * Created with no explicit Looper, so it uses the Looper of the thread that builds the
     * activity. Every message it receives calls start().
     */
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            start();
        }
    };

    /**
     * Timeout, error, dismissal and tick-over all lead to getConfig. Click, load and show events
     * do nothing, so leaving the screen waits for one of those four.
     */
    private void loadSplash() {
        new ZjSplashAd(this, new ZjSplashAdListener() {
            @Override
            public void onZjAdClicked() {

            }

            @Override
            public void onZjAdLoaded() {

            }

            @Override
            public void onZjAdLoadTimeOut() {
                //先读取配置，再跳转
                getConfig();
            }

            @Override
            public void onZjAdError(ZjAdError zjAdError) {
                getConfig();
            }

            @Override
            public void onZjAdDismissed() {
                getConfig();
            }

            @Override
            public void onZjAdShow() {

            }

            @Override
            public void onZjAdTickOver() {
                getConfig();
            }
        }, "YOUR_SPLASH_AD_ID", 5).fetchAndShowIn(splash_container);
    }

    private void getConfig() {
        HttpData.getInstance().getAppConfig(new Observer<AppConfigResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                jump();
            }

            @Override
            public void onNext(AppConfigResult appConfigResult) {
                // Only a 200 reply with data and app_config present is read. An empty money name
                // leaves any saved name unchanged. jump runs after either branch.
                if (appConfigResult != null && appConfigResult.code == 200 && appConfigResult.getData() != null && appConfigResult.getData().getApp_config() != null) {
                    String currency_name = appConfigResult.getData().getApp_config().getMoney_name();
                    if (!TextUtils.isEmpty(currency_name))
                        StringUtils.saveMoneyName(SplashActivity.this, currency_name);
                }
                jump();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Every outcome ends in jump. A 200 reply first goes through saveInfo, which sets the
     * logged-in flag and stores only the token of the values passed in.
     */
    private void sendLogin(String tel, String password) {
        HttpData.getInstance().sendLogin(
                new Observer<LoginResult>() {
                    @Override
                    public void onCompleted() {
                        cancelProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        jump();
                    }

                    @Override
                    public void onNext(LoginResult loginResult) {
                        cancelProgress();
                        if (loginResult != null) {
                            if (loginResult.getCode() == 200) {
                                saveInfo(loginResult.getData().getTokens().getToken(), loginResult.getData().getUser().getId(),
                                        loginResult.getData().getUser().getUsername(), loginResult.getData().getUser().getAvatar());
                                jump();
                            } else {
                                jump();
                            }
                        } else {
                            jump();
                        }
                    }
                }, tel, password
        );
    }

    /**
     * Example: a stored profile with id 42 gives uid "42", so MainActivity opens; with no stored
     * profile uid stays null and LoginActivity opens. The splash is finished in both cases.
     */
    private void jump() {
        String token = SPUtils.getValueWhitKey(this, "token");
        UserInfoResult.UserInfoBean bean = LoginUtils.getUserInfo(this);
        if (bean != null)
            uid = "" + bean.getId();
        if (TextUtils.isEmpty(uid)) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            // isLogin is only raised here, never cleared, so a true value set earlier stays.
            if (!TextUtils.isEmpty(token))
                SPUtils.isLogin = true;
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    private void saveInfo(String token, int uid, String name, String avatar) {
        SPUtils.isLogin = true;
        SPUtils.setValueWhitKey(this, "token", token);
    }

    /**
     * The matching request code with every result granted goes on to getConfig without the ad. Any
     * other request code or any denial shows a toast and opens this app's system settings page. An
     * empty grantResults array counts as fully granted, because the loop finds no denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionUtils.REQUEST_CODE && hasAllPermissionsGranted(grantResults)) {
            getConfig();
        } else {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        }
    }

    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }
}
