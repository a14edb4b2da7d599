/*
 * Drives the app in Robolectric from the launcher activity the manifest declares, through the
 * splash screen, and checks where it lands: login when the server starts with no saved user, main
 * when a user is logged in. The launch helper grants every requested permission and runs the main
 * looper through a second of virtual time so the splash's delay fires. It then waits for the
 * splash to finish and reads the activity it started. The logged-in test edits the server's app
 * config before launching, so the currency name can be traced into saved preferences and the main
 * screen's labels.
 */
package com.zenranor.cjtask.activity;

import static com.zenranor.cjtask.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.zenranor.cjtask.R;
import com.zenranor.cjtask.TestSupport;
import com.zenranor.cjtask.util.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cjserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    Application app = RuntimeEnvironment.getApplication();

    /** Opens the launcher the manifest declares, with its permissions granted, and returns the screen it opens. */
    private Intent launch() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Takes the first match, so this expects the manifest to declare a single launcher for the
        // package.
        String launcher = app.getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo.name;
        // Granted before the activity is built, so permission checks made during setup already see
        // them as granted.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Activity splash = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the splash waits a second
        waitFor(splash::isFinishing);
        // Null if the splash finished without starting anything; callers would then throw on
        // getComponent.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void withNoSavedUserEndsOnLogin() throws Exception {
        TestSupport.server();
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void withSavedUserReportsBootSavesCurrencyAndEndsOnMainWithServerData() throws Exception {
        TestSupport.login();
        // Changed before launch so the value fetched at boot is the new name, which the preference
        // and label checks below depend on.
        ApiServer.state().config.getAsJsonObject("app_config").addProperty("money_name", "元宝");
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        waitFor(() -> ApiServer.state().boots == 1);
        assertEquals("元宝", StringUtils.getMoneyName(app));
        // Built from the intent the splash started, so it gets whatever extras the splash passed
        // on.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("今日收益(元宝)", ((TextView) main.findViewById(R.id.shouyi_tv1)).getText().toString());
        TabLayout tabs = main.findViewById(R.id.home_tablayout);
        waitFor(() -> tabs.getTabCount() == 3);
        assertEquals("注册", tabs.getTabAt(1).getText());
        TextView total = main.findViewById(R.id.home_leiji_tv);
        waitFor(() -> total.getText().length() > 0);
        assertEquals("4.5", total.getText().toString());
    }
}
