/*
 * Robolectric tests of the account screens against the local server that TestSupport starts and
 * re-seeds. Each test builds real activities and types into fields with setText. It clicks with
 * performClick, then idles the main looper through waitFor until a toast appears or the screen
 * finishes. It then checks the latest toast, the token and user saved through SPUtils and
 * LoginUtils, and the next started intent. The test object itself subscribes to EventBus for a
 * while to catch the String events that log-in posts.
 */
package com.zenranor.cjtask.activity;

import static com.zenranor.cjtask.TestSupport.PWD;
import static com.zenranor.cjtask.TestSupport.TEL;
import static com.zenranor.cjtask.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zenranor.cjtask.R;
import com.zenranor.cjtask.TestSupport;
import com.zenranor.cjtask.util.LoginUtils;
import com.zenranor.cjtask.util.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cjserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled only while this object is registered with EventBus in the first test.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Receives every String event posted while registered.
     */
    @Subscribe
    public void onEvent(String event) {
        events.add(event);
    }

    @Test
    public void logInSavesUserOpensMainAndPrefillsNextTime() {
        // Fresh seeded server and nobody logged in, so the token and user checks below come from
        // this log-in.
        TestSupport.server();
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.phone_et, TEL);
        type(a, R.id.pwd_et, "wrong1");
        // The privacy box must be checked before the log-in request is sent at all.
        click(a, R.id.yinsi_rb);
        click(a, R.id.btn_login);
        // The wrong password reaches the server, and its error text comes back as a toast.
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(a, R.id.pwd_et, PWD);
        click(a, R.id.btn_login);
        // A successful log-in closes the screen.
        waitFor(a::isFinishing);
        assertEquals(app.getString(R.string.login_succ), ShadowToast.getTextOfLatestToast());
        // A plain log-in opens MainActivity next.
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertFalse(SPUtils.getValueWhitKey(app, "token").isEmpty());
        assertEquals(1, LoginUtils.getUserInfo(app).getId());
        assertEquals("小明", LoginUtils.getUserInfo(app).getUsername());
        // The saved user record must not contain the password.
        assertFalse(SPUtils.getValueWhitKey(app, "userInfo").contains(PWD));

        // 从 token 失效处打开（带 name）：手机号已填好，密码不保存，登录后只发 login_succ
        EventBus.getDefault().register(this);
        Activity b = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class).putExtra("name", "main")).setup().get();
        // The phone number saved by the first log-in is filled in.
        assertEquals(TEL, text(b, R.id.phone_et));
        assertEquals("", text(b, R.id.pwd_et));
        type(b, R.id.pwd_et, PWD);
        click(b, R.id.yinsi_rb);
        click(b, R.id.btn_login);
        waitFor(b::isFinishing);
        // Unregistered before the asserts, so no later events are collected.
        EventBus.getDefault().unregister(this);
        assertTrue(events.contains("login_succ"));
        // With the name extra, no new screen is started after log-in.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void registerWithSmsCodeReturnsToLoginWithPhone() {
        TestSupport.server();
        String tel = "13900000009";
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        click(login.get(), R.id.tv_register);
        // Tapping register starts RegisterActivity; its intent is taken here and built by hand.
        Intent open = next();
        // Login is paused and stopped, so restart() below runs the restart path that fills in the
        // phone.
        login.pause().stop();
        Activity r = Robolectric.buildActivity(RegisterActivity.class, open).setup().get();
        type(r, R.id.phone_et, tel);
        click(r, R.id.count_tv);
        waitFor(() -> app.getString(R.string.sendcode_succ).equals(ShadowToast.getTextOfLatestToast()));
        // The countdown label shows 60 s right after the code is sent.
        assertEquals("重新获取(60s)", text(r, R.id.count_tv));
        // The code is taken from the server for this number, as the user would read it from the
        // SMS.
        type(r, R.id.code_et, ApiServer.smsCode(tel));
        type(r, R.id.code_pwd, "pw1234");
        type(r, R.id.code_pwd_again, "pw1234");
        click(r, R.id.yinsi_rb);
        click(r, R.id.btn_register);
        waitFor(r::isFinishing);
        assertEquals(app.getString(R.string.register_succ), ShadowToast.getTextOfLatestToast());
        assertFalse(SPUtils.getValueWhitKey(app, "token").isEmpty());
        assertFalse(SPUtils.getValueWhitKey(app, "userInfo").contains("pw1234"));
        // After registering, the login screen shows the new number when it comes back.
        login.restart().resume();
        assertEquals(tel, text(login.get(), R.id.phone_et));
    }

    @Test
    public void resetPasswordThenLogInWithIt() {
        TestSupport.server();
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        click(login.get(), R.id.resetpwd_tv);
        Intent open = next();
        login.pause().stop();
        Activity r = Robolectric.buildActivity(ResetPwdActivity.class, open).setup().get();
        type(r, R.id.phone_et, TEL);
        click(r, R.id.count_tv);
        // This waits until the server has issued a code instead of waiting for a toast.
        waitFor(() -> ApiServer.smsCode(TEL) != null);
        type(r, R.id.code_et, ApiServer.smsCode(TEL));
        type(r, R.id.code_pwd, "newpw1");
        type(r, R.id.code_pwd_again, "newpw1");
        click(r, R.id.yinsi_rb);
        click(r, R.id.btn_register);
        waitFor(r::isFinishing);
        assertEquals(app.getString(R.string.reset_succ), ShadowToast.getTextOfLatestToast());
        login.restart().resume();
        Activity a = login.get();
        // The new password is not saved with the user either.
        assertFalse(SPUtils.getValueWhitKey(app, "userInfo").contains("newpw1"));
        type(a, R.id.pwd_et, "newpw1");
        click(a, R.id.yinsi_rb);
        click(a, R.id.btn_login);
        // The old phone is still filled in, so only the new password is typed.
        waitFor(a::isFinishing);
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void fieldChecksAnswerWithTheirMessages() {
        TestSupport.server();
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Empty phone gives error_phone.
        expect(a, R.id.btn_login, R.string.error_phone);
        type(a, R.id.phone_et, "12800000001");
        // An 11-digit number starting with 12 is rejected too.
        expect(a, R.id.btn_login, R.string.error_phone);
        type(a, R.id.phone_et, TEL);
        // Five characters give error_pwd; the six-character PWD passes.
        type(a, R.id.pwd_et, "12345");
        expect(a, R.id.btn_login, R.string.error_pwd);
        type(a, R.id.pwd_et, PWD);
        expect(a, R.id.btn_login, R.string.error_yinsi);
        // Two taps check and then uncheck the box, so the privacy error comes back.
        click(a, R.id.yinsi_rb);
        click(a, R.id.yinsi_rb);
        expect(a, R.id.btn_login, R.string.error_yinsi);

        for (Class<? extends Activity> c : List.of(RegisterActivity.class, ResetPwdActivity.class)) {
            Activity r = Robolectric.buildActivity(c).setup().get();
            // Ten digits; the code button answers with its own literal text.
            type(r, R.id.phone_et, "1380000000");
            click(r, R.id.count_tv);
            assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
            expect(r, R.id.btn_register, R.string.error_phone);
            type(r, R.id.phone_et, TEL);
            expect(r, R.id.btn_register, R.string.error_code);
            // Any six digits pass the local check, since the flow stops at later fields before a
            // request.
            type(r, R.id.code_et, "123456");
            expect(r, R.id.btn_register, R.string.error_pwd);
            type(r, R.id.code_pwd, "pw1234");
            expect(r, R.id.btn_register, R.string.error_pwd_again);
            type(r, R.id.code_pwd_again, "pw1235");
            expect(r, R.id.btn_register, R.string.error_pwd_again);
            type(r, R.id.code_pwd_again, "pw1234");
            expect(r, R.id.btn_register, R.string.error_yinsi);
        }
        // Every failure was caught on the device, so the server never issued a code for TEL.
        assertEquals(null, ApiServer.smsCode(TEL));
    }

    @Test
    public void privacyPagesShowTitleAndLoadTheirUrl() {
        TestSupport.server();
        String[] urls = {"https://static.app-host.example/html/privacy_policy/privacy_policy_youxiyy.html",
                "https://static.privacy-docs.example/html/privacy_policy/privacy_policy.html",
                "https://static.example/html/privacy_policy/privacy_policy_app.html"};
        List<Class<? extends Activity>> screens = List.of(LoginActivity.class, RegisterActivity.class, ResetPwdActivity.class);
        // The three screens are paired by index with the three addresses, in order.
        for (int i = 0; i < 3; i++) {
            click(Robolectric.buildActivity(screens.get(i)).setup().get(), R.id.txt_yinsi);
            web(next(), app.getString(R.string.yinsi), urls[i]);
        }
    }

    @Test
    public void mineInfoEntriesOpenTheirPages() {
        // Logged in so the mine tab shows its entries.
        TestSupport.login();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        Activity main = c.get();
        ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        // Earlier starts are dropped, so next() returns the screen opened by the tapped entry.
        shadowOf(app).clearNextStartedActivities();
        click(main, R.id.my_chanjian_tv);
        // The page title must equal the entry's own label.
        web(next(), text(main, R.id.my_chanjian_tv), "https://static.example/html/privacy_policy/faq.html");
        click(main, R.id.my_yinsi_tv);
        web(next(), text(main, R.id.my_yinsi_tv), "https://static.example/html/privacy_policy/privacy_policy.html");
        // These four entries open the same page.
        for (int id : new int[]{R.id.my_guanyu_tv, R.id.my_help_tv, R.id.my_kefu_tv, R.id.my_lianxi_tv}) {
            click(main, id);
            web(next(), text(main, id), "https://www.baidu.com/");
        }
        // Destroyed so this MainActivity does not stay set up after the test.
        c.destroy();
    }

    /**
     * Checks that the intent targets CommonWebActivity, that it shows the title and loads the URL,
     * and that back closes it.
     */
    private void web(Intent open, String title, String url) {
        assertEquals(CommonWebActivity.class.getName(), open.getComponent().getClassName());
        CommonWebActivity w = Robolectric.buildActivity(CommonWebActivity.class, open).setup().get();
        assertEquals(title, text(w, R.id.tv_title));
        assertEquals(url, shadowOf(w.webView).getLastLoadedUrl());
        click(w, R.id.iv_back);
        assertTrue(w.isFinishing());
    }

    /**
     * Fails the test if nothing was started since the last read.
     */
    private Intent next() {
        Intent i = shadowOf(app).getNextStartedActivity();
        assertNotNull(i);
        return i;
    }

    /**
     * Compares only the latest toast, so the message must come from this click or match an earlier
     * toast with the same text.
     */
    private void expect(Activity a, int button, int message) {
        click(a, button);
        assertEquals(app.getString(message), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Sets the text directly, without key events.
     */
    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * performClick runs the listener at once, on the test thread.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }
}
