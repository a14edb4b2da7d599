/*
 * Tests MainActivity's welfare tab (index 2), which shows the points centre in a web view, and its
 * mine tab (index 3): profile, membership progress, incomes, invite-code copy, sign-in, cache
 * clearing, expired-token handling and log-out. mine() logs in, opens tab 3 and waits for the
 * membership progress to move above zero, a sign that profile and grades have loaded. Tests change
 * grades or drop tokens in ApiServer.state() before opening the tab again.
 */
package com.zenranor.cjtask.fragment;

import static com.zenranor.cjtask.TestSupport.texts;
import static com.zenranor.cjtask.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.zenranor.cjtask.R;
import com.zenranor.cjtask.TestSupport;
import com.zenranor.cjtask.activity.LoginActivity;
import com.zenranor.cjtask.activity.MainActivity;
import com.zenranor.cjtask.activity.MainActivityTest;
import com.zenranor.cjtask.data.HttpData.HttpData;
import com.zenranor.cjtask.entity.MyIncomesResult;
import com.zenranor.cjtask.util.LoginUtils;
import com.zenranor.cjtask.util.SPUtils;
import com.zenranor.cjtask.util.StringUtils;
import com.zenranor.cjtask.widget.NounProgressBar;
import com.zj.zjsdk.js.ZjJSSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cjserver.ApiServer;

/** The 福利 tab and the 我的 tab. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    /** The 我的 tab once profile and grades have loaded. */
    public static MainActivity mine() {
        TestSupport.login();
        MainActivity m = TestSupport.main(3);
        // The progress stays 0 until profile and grades are both in.
        waitFor(() -> ((NounProgressBar) m.findViewById(R.id.vip_progress)).getProgress() > 0);
        return m;
    }

    @Test
    public void pointsCentre() {
        TestSupport.login();
        MainActivity m = TestSupport.main(2);
        ShadowWebView w = shadowOf((WebView) m.findViewById(R.id.webview));
        String url = "https://static.pointsmall.example/zjsdk_project/pointsmall/template_a/index.html#/points_center";
        // The same URL is loaded and also sent as the Referer header.
        assertEquals(url, w.getLastLoadedUrl());
        assertEquals(url, w.getLastAdditionalHttpHeaders().get("Referer"));
        // Each of the three JS bridges gets user 1's id and name.
        for (String name : new String[]{"ZjJSSdk", "ZjJSAdSdk", "ZjJSAppSdk"}) {
            ZjJSSdk bridge = (ZjJSSdk) w.getJavascriptInterface(name);
            assertEquals("1 小明", bridge.user.userId + " " + bridge.user.userName);
        }
        w.pushEntryToHistory(url); // the page went on to another of its own
        w.pushEntryToHistory(url + "/sign");
        TabLayout tabs = m.findViewById(R.id.tab_layout);
        // The first back goes back in the web view's history and keeps tab 2; the second, with no
        // more history, returns to tab 0.
        m.onBackPressed();
        assertEquals(1, w.getGoBackInvocations());
        assertEquals(2, tabs.getSelectedTabPosition());
        m.onBackPressed();
        assertEquals(0, tabs.getSelectedTabPosition());
    }

    @Test
    public void profileAndVipProgress() {
        MainActivity m = mine();
        // 150 积分: 青铜 (100) towards 白银 (500)
        assertEquals("小明|CJ1001|青铜会员|白银会员|", texts(m, R.id.mine_nickname, R.id.tv_yaoqingma, R.id.cur_level_tv, R.id.next_level_tv));
        // 30 matches 150 points of the 500 needed for 白银.
        assertEquals(30, ((NounProgressBar) m.findViewById(R.id.vip_progress)).getProgress());

        // 只有一个等级：够了就是它、进度满；不够时等级不显示一半
        JsonArray grades = ApiServer.state().grades, one = new JsonArray();
        // Only 青铜 (100) is left; 150 points reach it, so progress is full and both labels show it.
        one.add(grades.get(1));
        ApiServer.state().grades = one;
        MainActivity top = TestSupport.main(3);
        waitFor(() -> ((NounProgressBar) top.findViewById(R.id.vip_progress)).getProgress() == 100);
        assertEquals("青铜会员|青铜会员|", texts(top, R.id.cur_level_tv, R.id.next_level_tv));
        // The only grade is now one the points do not reach, so both labels stay empty.
        one.set(0, grades.get(2));
        MainActivity below = TestSupport.main(3);
        MineFragment fragment = (MineFragment) MainActivityTest.visible(below);
        // The labels and progress do not change here, so the wait is on the loaded grade list
        // instead.
        waitFor(() -> fragment.vipBeans != null);
        assertEquals("||", texts(below, R.id.cur_level_tv, R.id.next_level_tv));
        // Glide fits the server's 8 px avatar to the 60 dp view (the layout's default head is 48 px)
        waitFor(() -> ((ImageView) m.findViewById(R.id.use_head_iv)).getDrawable().getIntrinsicWidth() == 60);
    }

    @Test
    public void incomes() {
        // The currency name is saved before the tab opens, so every label uses 元宝.
        StringUtils.saveMoneyName(RuntimeEnvironment.getApplication(), "元宝");
        MainActivity m = mine();
        MyIncomesResult.MyIncomesBean d = TestSupport.<MyIncomesResult>call(o -> HttpData.getInstance().getIncomes(o)).getData();
        String day = StringUtils.getString(d.getDay_income()) + "|" + StringUtils.getString(d.getYesterday_income()) + "|"
                + StringUtils.getString(d.getCurrent_month_income()); // these depend on the hour
        // texts() puts a | after each view's text, so the string ends with one.
        assertEquals("25.5|" + day + "|4.5|元宝余额|今日收益(元宝)|昨日收益(元宝)|本月收益(元宝)|累计收益(元宝)|",
                texts(m, R.id.my_balance_tv, R.id.my_today_income, R.id.my_yesday_income, R.id.my_month_income, R.id.my_leiji_income,
                        R.id.my_yu_e_tv, R.id.my_yu_e_tv2, R.id.my_yu_e_tv3, R.id.my_yu_e_tv4, R.id.my_yu_e_tv5));
    }

    @Test
    public void copyInviteCode() {
        MainActivity m = mine();
        m.findViewById(R.id.tv_copy).performClick();
        assertEquals("CJ1001", m.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
        assertEquals("复制成功:CJ1001", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signInOpensWelfare() {
        MainActivity m = mine();
        // Sign-in switches to the welfare tab, so the mine tab's log-out entry is no longer shown.
        m.findViewById(R.id.qiandao_ll).performClick();
        waitFor(() -> m.findViewById(R.id.webview) != null && m.findViewById(R.id.webview).isShown());
        assertEquals(2, ((TabLayout) m.findViewById(R.id.tab_layout)).getSelectedTabPosition());
        assertFalse(m.findViewById(R.id.my_tuichu_tv).isShown());
    }

    @Test
    public void clearCache() throws Exception {
        MainActivity m = mine();
        File f = new File(m.getCacheDir(), "img/a.bin");
        f.getParentFile().mkdirs();
        // A 3072-byte file, which the toast reports as 3KB before it is deleted.
        java.nio.file.Files.write(f.toPath(), new byte[3 * 1024]);
        m.findViewById(R.id.my_qingli_tv).performClick();
        assertEquals("清理成功:3KB", ShadowToast.getTextOfLatestToast());
        assertFalse(f.exists());
    }

    /** A token the server no longer takes opens one log-in screen, however many requests fail; so does the next one. */
    @Test
    public void expiredTokenOpensOneLogIn() {
        TestSupport.login();
        // Two rounds: expiring the token again after logging back in must open exactly one log-in
        // screen once more.
        for (int expiry = 0; expiry < 2; expiry++) {
            // Clearing the server's tokens makes the app's saved token invalid.
            ApiServer.state().tokens.clear();
            TestSupport.main(3);
            List<Intent> logIns = logInsOpened();
            assertEquals(1, logIns.size());
            Activity login = Robolectric.buildActivity(LoginActivity.class, logIns.get(0)).setup().get();
            ((TextView) login.findViewById(R.id.pwd_et)).setText(TestSupport.PWD);
            // The privacy box is ticked before log-in is pressed.
            login.findViewById(R.id.yinsi_rb).performClick();
            login.findViewById(R.id.btn_login).performClick();
            waitFor(login::isFinishing);
        }
    }

    /** The log-in screens opened from main, once the first has opened and a further failed request has come back. */
    private static List<Intent> logInsOpened() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Waits for the first started screen, then makes one more failing request so any log-in it
        // opens is queued before counting.
        waitFor(() -> app.peekNextStartedActivity() != null);
        TestSupport.<MyIncomesResult>callError(o -> HttpData.getInstance().getIncomes(o));
        List<Intent> logIns = new ArrayList<>();
        for (Intent i; (i = app.getNextStartedActivity()) != null; ) {
            // Counts only log-in screens opened with name "main".
            if (LoginActivity.class.getName().equals(i.getComponent().getClassName()) && "main".equals(i.getStringExtra("name"))) logIns.add(i);
        }
        return logIns;
    }

    /** Yes clears user and token, finishes and exits. */
    @Test
    public void logOut() {
        MainActivity m = mine();
        m.findViewById(R.id.my_tuichu_tv).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出登录吗？|", texts(d.findViewById(R.id.desc_tv)));
        // TestSupport.exit captures the exit call, so the assert checks it exited with status 0.
        assertEquals("exit 0", TestSupport.exit(() -> d.findViewById(R.id.dialog_btn_sure).performClick()));
        // Token and user info are both empty, so joining them gives "".
        assertEquals("", SPUtils.getValueWhitKey(m, "token") + SPUtils.getValueWhitKey(m, "userInfo"));
        assertNull(LoginUtils.getUserInfo(m));
        assertTrue(m.isFinishing());
    }
}
