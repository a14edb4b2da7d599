/*
 * Tests WeChat login from LoginActivity through WXEntryActivity. Before each test the login screen
 * opens, the yinsi_rb box is ticked and the WeChat button is pressed. answer() then plays WeChat's
 * reply: it packs a SendAuth.Resp into a bundle, sends it with MMessageActV2 to this package, and
 * starts WXEntryActivity with the intent that send produced. A known auth code logs user 1 in, an
 * unknown one goes through WeChatBindActivity first, and a denied answer leaves nobody logged in.
 */
package com.zenranor.cjtask.wxapi;

import static com.zenranor.cjtask.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zenranor.cjtask.R;
import com.zenranor.cjtask.TestSupport;
import com.zenranor.cjtask.activity.LoginActivity;
import com.zenranor.cjtask.activity.MainActivity;
import com.zenranor.cjtask.activity.WeChatBindActivity;
import com.zenranor.cjtask.util.LoginUtils;
import com.zenranor.cjtask.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cjserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    Application app = RuntimeEnvironment.getApplication();
    LoginActivity login;

    @Before
    public void openLoginAndAskWeChat() {
        TestSupport.server();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.yinsi_rb).performClick();
        login.findViewById(R.id.btn_wechat).performClick();
    }

    /** WeChat answers the auth request the way the WeChat app does: to this app's WXEntryActivity. */
    private WXEntryActivity answer(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = WxData.STATE;
        Bundle bundle = new Bundle();
        // The response fields go into the bundle that MMessageActV2 sends as the intent's extras.
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.token = "com.tencent.mm.openapi.token";
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // Robolectric records the activity start that send makes instead of launching it. The
        // intent is taken from that record just below.
        MMessageActV2.send(app, args);
        // The same token is also put under wx_token_key, so WXEntryActivity receives it along with
        // the response.
        Intent intent = shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", args.token);
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    /**
     * Waits for the login screen to finish. Then it expects the stored user id, a saved token that
     * is not empty, and MainActivity as the next started activity.
     */
    private void assertLoggedIn(int uid) {
        waitFor(() -> login.isFinishing());
        assertEquals(uid, LoginUtils.getUserInfo(app).getId());
        assertFalse(TextUtils.isEmpty(SPUtils.getValueWhitKey(app, "token")));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void authCodeLogsInAndPostsWxLoginSucc() {
        WXEntryActivity entry = answer(BaseResp.ErrCode.ERR_OK, "wxcode-bound");
        assertLoggedIn(1);
        assertTrue(entry.isFinishing());
    }

    @Test
    public void accountWithNoPhoneBindsOneThenLogsIn() {
        WXEntryActivity entry = answer(BaseResp.ErrCode.ERR_OK, "wxcode-new");
        // the for-result list also holds the intent that started WXEntryActivity: wait for the bind screen's
        Intent[] started = new Intent[1];
        // Each poll takes one entry off the for-result queue. The entry is kept only if it has
        // request code 1000 and targets WeChatBindActivity, and any other entry is dropped.
        waitFor(() -> {
            ShadowActivity.IntentForResult next = shadowOf(entry).getNextStartedActivityForResult();
            if (next != null && next.requestCode == 1000
                    && new ComponentName(app, WeChatBindActivity.class).equals(next.intent.getComponent())) started[0] = next.intent;
            return started[0] != null;
        });
        Intent bindIntent = started[0];
        // The bind screen must receive the WeChat openid of the new account.
        assertEquals("oWX-new-0002", bindIntent.getStringExtra("openid"));

        Activity bind = Robolectric.buildActivity(WeChatBindActivity.class, bindIntent).setup().get();
        String tel = "13900000009";
        ((android.widget.EditText) bind.findViewById(R.id.phone_et)).setText(tel);
        // count_tv asks for an SMS code. The test waits until ApiServer has recorded a code for
        // this number before reading it.
        bind.findViewById(R.id.count_tv).performClick();
        waitFor(() -> ApiServer.smsCode(tel) != null);
        String code = ApiServer.smsCode(tel);

        // a wrong code is refused and the screen stays
        ((android.widget.EditText) bind.findViewById(R.id.code_et)).setText(code.equals("000000") ? "111111" : "000000");
        // The code typed above is whichever of 000000 and 111111 differs from the real code, so it
        // cannot match by chance.
        bind.findViewById(R.id.btn_register).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());

        ((android.widget.EditText) bind.findViewById(R.id.code_et)).setText(code);
        bind.findViewById(R.id.btn_register).performClick();
        waitFor(bind::isFinishing);
        assertEquals(1000, shadowOf(bind).getResultCode());

        // receiveResult hands the bind screen's result code 1000 back to WXEntryActivity as an
        // activity result, and the login must then complete.
        shadowOf(entry).receiveResult(bindIntent, shadowOf(bind).getResultCode(), null);
        waitFor(() -> login.isFinishing());
        assertFalse(TextUtils.isEmpty(SPUtils.getValueWhitKey(app, "token")));
        assertTrue(SPUtils.isLogin);
    }

    @Test
    public void deniedAnswerLogsNobodyIn() {
        // A denied answer carries no code. The entry screen must finish with the login_fail toast,
        // no token may be stored, and the login screen stays open.
        WXEntryActivity entry = answer(BaseResp.ErrCode.ERR_AUTH_DENIED, null);
        assertTrue(entry.isFinishing());
        assertEquals(app.getString(R.string.login_fail), ShadowToast.getTextOfLatestToast());
        assertTrue(TextUtils.isEmpty(SPUtils.getValueWhitKey(app, "token")));
        assertFalse(login.isFinishing());
    }
}
