/*
 * Handles WeChat's answers. loadViewLayout passes the start intent to the OpenSDK, which calls
 * onReq or onResp. A successful auth response sends its code to the token URL through xUtils; the
 * JSON answer is kept in the token field. If that answer has an access_token, loginWechat sends
 * six of its fields through HttpData. A server code of 200 saves the token and user, posts
 * "wx_login_succ" on EventBus and closes the screen. A code of 1002 opens WeChatBindActivity with
 * the openid, and a bind result triggers a new log-in with the same token. Any other outcome shows
 * a toast and closes the screen.
 */
package com.zenranor.cjtask.wxapi;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.zenranor.cjtask.R;
import com.zenranor.cjtask.activity.WeChatBindActivity;
import com.zenranor.cjtask.base.BaseActivity;
import com.zenranor.cjtask.data.HttpData.HttpData;
import com.zenranor.cjtask.entity.LoginResult;
import com.zenranor.cjtask.entity.UserInfoResult;
import com.zenranor.cjtask.util.LoginUtils;
import com.zenranor.cjtask.util.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import rx.Observer;

/**
 * WeChat's answer: an auth code is exchanged for the token fields, then the app logs in with them.
 * A WeChat account with no phone yet binds one in WeChatBindActivity first.
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * Log-in answer code of a WeChat account with no phone bound yet.
     */
    static final int NO_PHONE = 1002;

    /**
     * Set in getToken's success callback and read by every loginWechat call, including the retry
     * after binding.
     */
    JSONObject token;

    @Override
    protected void loadViewLayout() {
        // The API dispatches the intent to onReq or onResp on this activity.
        WxLogin.getApi().handleIntent(getIntent(), this);
    }

    /**
     * The screen has no views of its own, so these hooks are empty.
     */
    @Override
    protected void findViewById() {
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void processLogic() {
    }

    @Override
    protected Context getActivityContext() {
        return this;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Requests coming from WeChat are not handled; the screen just closes.
     */
    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses other than auth, such as share results, fall through to finish().
        if (resp instanceof SendAuth.Resp) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // Returning keeps the screen open while the token exchange runs; its callbacks
                // close it.
                getToken(((SendAuth.Resp) resp).code);
                return;
            }
            showToast(getString(R.string.login_fail));
        }
        finish();
    }

    /**
     * 用授权码换取 access_token
     */
    private void getToken(String code) {
        RequestParams params = new RequestParams(getString(R.string.wx_token_url));
        params.addQueryStringParameter("appid", getString(R.string.wx_app_id));
        params.addQueryStringParameter("secret", getString(R.string.wx_app_secret));
        params.addQueryStringParameter("code", code);
        params.addQueryStringParameter("grant_type", "authorization_code");
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // An unparsable body becomes an empty object, so the has() check below sends
                    // it to the failure branch.
                    token = new JSONObject(result);
                } catch (JSONException e) {
                    token = new JSONObject();
                }
                if (token.has("access_token")) {
                    loginWechat();
                } else {
                    showToast(getString(R.string.login_fail));
                    finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showToast(getString(R.string.login_fail));
                finish();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void loginWechat() {
        showProgress();
        // optString turns missing keys into empty strings, so absent fields are sent as "".
        HttpData.getInstance().loginWechat(new Observer<LoginResult>() {
            @Override
            public void onCompleted() {
                cancelProgress();
            }

            @Override
            public void onError(Throwable e) {
                cancelProgress();
                showToast(getString(R.string.login_fail));
                finish();
            }

            @Override
            public void onNext(LoginResult login) {
                cancelProgress();
                // The progress was already cancelled above; onCompleted cancels it again.
                if (login.getCode() == 200) {
                    saveInfo(login.getData().getTokens().getToken(), login.getData().getUser());
                    showToast(getString(R.string.login_succ));
                    EventBus.getDefault().post("wx_login_succ");
                    finish();
                } else if (login.getCode() == NO_PHONE) {
                    //未绑定手机号，先绑定
                    Intent intent = new Intent(WXEntryActivity.this, WeChatBindActivity.class);
                    // The bind screen receives the openid from the same token answer.
                    intent.putExtra("openid", token.optString("openid"));
                    startActivityForResult(intent, 1000);
                } else {
                    showToast(login.getMessage());
                    finish();
                }
            }
        }, token.optString("access_token"), token.optString("expires_in"), token.optString("refresh_token"),
                token.optString("openid"), token.optString("scope"), token.optString("unionid"));
    }

    /**
     * 保存登录结果数据
     */
    private void saveInfo(String tokenValue, UserInfoResult.UserInfoBean user) {
        // The static flag marks the session as logged in before the user data is saved.
        SPUtils.isLogin = true;
        // An already saved user is updated in place, so fields other than id, username and avatar
        // keep their stored values.
        UserInfoResult.UserInfoBean model = LoginUtils.getUserInfo(this);
        if (model == null) {
            model = new UserInfoResult.UserInfoBean();
        }
        model.setId(user.getId());
        model.setUsername(user.getUsername());
        model.setAvatar(user.getAvatar());
        SPUtils.setValueWhitKey(this, "token", tokenValue);
        LoginUtils.saveUserInfo(this, model);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked. 1000 from the bind screen means binding succeeded; any
        // other result, such as backing out, closes this screen.
        if (resultCode == 1000) {
            //绑定成功，重新登录
            loginWechat();
        } else {
            finish();
        }
    }
}
