/*
 * Exercises MainActivity's bottom tabs, back handling, EventBus-driven navigation, the stepwise
 * guide overlay and the version upgrade flow against the test server. Each test builds its
 * activity through start, which tears down any previous one first, and the After hook tears down
 * the last one. visible idles the main looper before reading the fragment manager, so pending
 * fragment transactions are applied before the shown fragment is picked. next takes one queued
 * start intent from the application, which lets a test check navigation without launching the
 * target screen.
 */
package com.zenranor.cjtask.activity;

import static com.zenranor.cjtask.TestSupport.waitFor;
import static com.zenranor.cjtask.fragment.HomeFragmentTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.zenranor.cjtask.R;
import com.zenranor.cjtask.TestSupport;
import com.zenranor.cjtask.data.HttpData.HttpData;
import com.zenranor.cjtask.entity.AppVersionResult;
import com.zenranor.cjtask.event.PageEvent;
import com.zenranor.cjtask.fragment.FuliFragment;
import com.zenranor.cjtask.fragment.HomeFirstTabFragment;
import com.zenranor.cjtask.fragment.HomeFragment;
import com.zenranor.cjtask.fragment.HomeFragmentTest;
import com.zenranor.cjtask.fragment.HomeTabFragment;
import com.zenranor.cjtask.fragment.MineFragment;
import com.zenranor.cjtask.fragment.ShouTuFragment;
import com.zenranor.cjtask.util.SPUtils;
import com.zenranor.cjtask.widget.DownLoadDialog;
import com.zenranor.cjtask.widget.UpgradeDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import cjserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Null until the first start; kept so close can take the activity through teardown.
     */
    private ActivityController<MainActivity> main;

    @After
    public void close() {
        // Pause, stop, destroy: the reverse of setup, run before a new activity is built or when
        // the test ends.
        if (main != null) main.pause().stop().destroy();
    }

    private MainActivity start() {
        // Closing first lets a test call start twice, as the upgrade test does, without two live
        // MainActivity instances.
        close();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        return main.get();
    }

    /** The fragment MainActivity shows in fl_main_container. */
    public static Fragment visible(MainActivity a) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Hidden fragments in the same container are skipped, so the result is the one on
            // screen; null if none qualifies.
            if (f.getId() == R.id.fl_main_container && !f.isHidden()) return f;
        }
        return null;
    }

    static Intent next() {
        // Each call consumes one queued start, so repeated calls walk through the starts in order
        // and return null once none are left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void tab(MainActivity a, int i) {
        ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(i).select();
    }

    @Test
    public void tabsAndTaskTapNeedLogIn() {
        TestSupport.login();
        // 有用户、无token：启动页照样打开首页，但未登录
        SPUtils.setValueWhitKey(RuntimeEnvironment.getApplication(), "token", "");
        // Both the saved token and the static flag are cleared, so the activity starts logged out
        // whichever one it checks.
        SPUtils.isLogin = false;
        MainActivity a = start();
        assertTrue(visible(a) instanceof HomeFragment);
        // The first task row is captured while logged out and clicked twice: once before and once
        // after logging in.
        View task = rows(a, HomeTabFragment.class).getChildAt(0);
        // While logged out, each of tabs 1 to 3 keeps the home fragment, snaps selection back to
        // tab 0 and queues a login start.
        for (int i = 1; i < 4; i++) {
            tab(a, i);
            assertTrue(visible(a) instanceof HomeFragment);
            assertEquals(0, ((TabLayout) a.findViewById(R.id.tab_layout)).getSelectedTabPosition());
            assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        }
        task.performClick();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());

        TestSupport.login();
        // Index 0 is unused; it keeps the array aligned with tab positions 1 to 3.
        Class<?>[] shown = {null, ShouTuFragment.class, FuliFragment.class, MineFragment.class};
        for (int i = 1; i < 4; i++) {
            tab(a, i);
            assertEquals(shown[i], visible(a).getClass());
        }
        task.performClick();
        Intent detail = next();
        assertEquals(TaskCpaDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the task id as an int extra; 101 is expected for the first
        // home row.
        assertEquals(101, detail.getIntExtra("task_cpa_id", 0));
        // Nothing else was queued, so the tap started only the detail screen.
        assertNull(next());
    }

    @Test
    public void backReturnsHomeThenExitsOnASecondPress() {
        TestSupport.login();
        MainActivity a = start();
        tab(a, 3);
        assertTrue(visible(a) instanceof MineFragment);
        // From another tab the first back press only returns to home and tab 0.
        a.onBackPressed();
        assertTrue(visible(a) instanceof HomeFragment);
        assertEquals(0, ((TabLayout) a.findViewById(R.id.tab_layout)).getSelectedTabPosition());
        a.onBackPressed();
        // From home the next press only shows the exit toast and leaves the activity open.
        assertEquals(a.getString(R.string.exit_toast), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // A third press takes the exit path; TestSupport.exit is expected to report "exit 0" and
        // the activity to be finishing afterwards.
        assertEquals("exit 0", TestSupport.exit(a::onBackPressed));
        assertTrue(a.isFinishing());
    }

    @Test
    public void eventsSelectTabRefreshReloginAndGuide() {
        TestSupport.login();
        HomeFragmentTest.addGiftTask();
        MainActivity a = start();
        // Called to wait for the first home tab's rows before events are posted; its result is
        // unused.
        rows(a, HomeFirstTabFragment.class);
        EventBus.getDefault().post(new PageEvent(1));
        assertTrue(visible(a) instanceof ShouTuFragment);

        TextView today = a.findViewById(R.id.home_today_tv);
        // Emptied so the wait below passes only once something refills it after login_succ.
        today.setText("");
        EventBus.getDefault().post("login_succ");
        assertTrue(visible(a) instanceof HomeFragment);
        waitFor(() -> today.length() > 0);

        EventBus.getDefault().post("restart_token");
        Intent login = next();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login start is tagged with the extra name set to main.
        assertEquals("main", login.getStringExtra("name"));

        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        EventBus.getDefault().post("guide");
        shadowOf(Looper.getMainLooper()).idle();
        // The overlay is the decor's second child; its first child's top margin must equal the
        // target button's bottom measured from the decor's top.
        ViewGroup first = (ViewGroup) decor.getChildAt(1);
        assertEquals(bottom(decor, a.findViewById(R.id.btn_goto_tixian)), topMargin(first));
        first.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup second = (ViewGroup) decor.getChildAt(1);
        // Tapping swaps in a new overlay for the second step instead of stacking one, so the decor
        // still holds two children.
        assertNotSame(first, second);
        assertEquals(2, decor.getChildCount());
        assertEquals(bottom(decor, decor.findViewById(R.id.btn_cailibao)), topMargin(second));
        second.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the second step the overlay is gone and only the screen's own content remains.
        assertEquals(1, decor.getChildCount());

        // 引导层还在时再次引导：新的引导照样有两步
        for (int i = 0; i < 2; i++) {
            EventBus.getDefault().post("guide");
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Two posts add two overlays on top of the content; tapping the topmost must advance it to
        // its second step rather than close it.
        assertEquals(3, decor.getChildCount());
        decor.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(bottom(decor, decor.findViewById(R.id.btn_cailibao)), topMargin((ViewGroup) decor.getChildAt(2)));
    }

    private static int bottom(View decor, View v) {
        // Both points are window coordinates, so subtracting the decor's y gives a position inside
        // the decor; a view at y 300 and 48 tall in a decor at y 0 yields 348.
        int[] at = new int[2], d = new int[2];
        v.getLocationInWindow(at);
        decor.getLocationInWindow(d);
        // A zero height means the view was never laid out, which would make the margin comparison
        // meaningless.
        assertTrue(v.getHeight() > 0);
        return at[1] - d[1] + v.getHeight();
    }

    private static int topMargin(ViewGroup overlay) {
        // Reads only the overlay's first child; the cast throws if its params are not FrameLayout
        // params.
        return ((FrameLayout.LayoutParams) overlay.getChildAt(0).getLayoutParams()).topMargin;
    }

    @Test
    public void updateOfferedOnlyForHigherVersionThenDownloadsAndInstalls() {
        TestSupport.login();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        start();
        // A direct version request is made before checking that the server's starting version
        // offered no upgrade dialog.
        TestSupport.<AppVersionResult>call(o -> HttpData.getInstance().getAppVersion(o));
        assertNull(dialog(UpgradeDialog.class));

        // version_code 2 with a forced update makes the next start offer the upgrade with the
        // cancel button gone.
        ApiServer.state().version.addProperty("version_code", 2);
        ApiServer.state().version.addProperty("is_force_update", true);
        start();
        waitFor(() -> dialog(UpgradeDialog.class) != null);
        Dialog up = dialog(UpgradeDialog.class);
        assertEquals(ApiServer.state().version.get("descr").getAsString(), ((TextView) up.findViewById(R.id.desc_tv)).getText().toString());
        assertEquals(View.GONE, up.findViewById(R.id.dialog_btn_cancel).getVisibility());
        up.findViewById(R.id.dialog_btn_sure).performClick();
        assertFalse(up.isShowing());
        Dialog down = dialog(DownLoadDialog.class);
        assertTrue(down.isShowing());
        // One-element array so the lambda can store the intent it polls for.
        Intent[] install = {null};
        // next consumes each intent, so the one found is kept rather than fetched again.
        waitFor(() -> (install[0] = next()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("com.zenranor.cjtask.fileProvider", install[0].getData().getAuthority());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // By the time the install intent appears, the progress reads 100% and the download dialog
        // has closed.
        assertEquals("100%", ((TextView) down.findViewById(R.id.download_tv)).getText().toString());
        assertFalse(down.isShowing());
    }

    private static Dialog dialog(Class<? extends Dialog> type) {
        // First shown dialog of the type in ShadowDialog's list; null if none, which is how
        // absence is asserted.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (type.isInstance(d)) return d;
        return null;
    }
}
