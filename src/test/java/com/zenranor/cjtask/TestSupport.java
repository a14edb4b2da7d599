package com.zenranor.cjtask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.zenranor.cjtask.activity.MainActivity;
import com.zenranor.cjtask.data.HttpData.HttpData;
import com.zenranor.cjtask.entity.LoginResult;
import com.zenranor.cjtask.entity.UserInfoResult;
import com.zenranor.cjtask.util.LoginUtils;
import com.zenranor.cjtask.util.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.security.Permission;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import cjserver.ApiServer;
import rx.Observer;

/**
 * Shared by the tests: the server replacement, a logged-in seeded user and waiting for answers
 * that HttpData delivers on the main looper.
 */
public class TestSupport {

    /** Seeded user 1 (小明) of stubs/server/data.json. */
    public static final String TEL = "13800000001", PWD = "123456";

    /** Starts the server replacement if needed and re-seeds it; nobody is logged in. */
    public static void server() {
        // Reset after start, so each test begins from the same seeded data.
        ApiServer.start();
        ApiServer.reset();
        // Only the in-memory flag is cleared here.
        SPUtils.isLogin = false;
    }

    /** server(), then logs user 1 in through HttpData and saves token and user as the log-in screen does. */
    public static LoginResult login() {
        server();
        LoginResult r = call(o -> HttpData.getInstance().sendLogin(o, TEL, PWD));
        assertEquals(200, r.getCode());
        Context c = RuntimeEnvironment.getApplication();
        SPUtils.setValueWhitKey(c, "token", r.getData().getTokens().getToken());
        UserInfoResult.UserInfoBean user = r.getData().getUser();
        // The phone is set before saving, so screens that prefill the number find it as they would
        // after a real log-in.
        user.setPhone(TEL);
        LoginUtils.saveUserInfo(c, user);
        SPUtils.isLogin = true;
        return r;
    }

    /** Runs a request and returns its answer; a failed request fails the test. */
    public static <T> T call(Consumer<Observer<T>> request) {
        Capture<T> c = capture(request);
        if (c.error != null) throw new AssertionError("request failed", c.error);
        return c.value;
    }

    /** Runs a request that must fail and returns the failure. */
    public static <T> Throwable callError(Consumer<Observer<T>> request) {
        Capture<T> c = capture(request);
        if (c.error == null) fail("request did not fail: " + c.value);
        return c.error;
    }

    private static <T> Capture<T> capture(Consumer<Observer<T>> request) {
        Capture<T> c = new Capture<>();
        request.accept(c);
        // The answer may arrive on another thread; Capture's fields are volatile so this loop sees
        // it.
        waitFor(() -> c.value != null || c.error != null);
        return c;
    }

    /** Idles the main looper until the condition holds (about 10 s at most; the sandbox's clock is fake). */
    public static void waitFor(BooleanSupplier condition) {
        // Idling runs the main-looper work that delivers answers. The sleep gives the server's
        // threads time, about 1000 × 10 ms in all.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i > 1000) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs what ends in System.exit and returns "exit " and its status; the exit is stopped here (JDK 17). */
    public static String exit(Runnable r) {
        // checkPermission is empty, so everything else the test does stays allowed; only exit
        // becomes an exception.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission p) {}
            public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            r.run();
            // fail throws AssertionError, which the catch below does not take. The return exists
            // only for the compiler.
            fail("no exit");
            return null;
        } catch (SecurityException e) {
            return e.getMessage();
        } finally {
            // The default manager comes back even when r threw something else.
            System.setSecurityManager(null);
        }
    }

    private static MainActivity main;

    /** Opens MainActivity and taps a tab (1 invite, 2 welfare, 3 mine); the previous one gets no more events. */
    public static MainActivity main(int tab) {
        // The previous MainActivity would otherwise keep receiving EventBus events meant for the
        // new one.
        if (main != null) EventBus.getDefault().unregister(main);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        // Idling lets the tab switch and its page load finish before the caller looks.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Builds and shows the screen the app started last. */
    public static Activity next() throws Exception {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The screen is built with the recorded intent, so its extras arrive.
        return Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
    }

    /** The texts of all TextViews under the view, each followed by "|". */
    public static String texts(View v) {
        String s = v instanceof TextView ? ((TextView) v).getText() + "|" : "";
        // Depth first, a view's text before its children's. EditTexts are TextViews, so typed text
        // is included.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) s += texts(((ViewGroup) v).getChildAt(i));
        return s;
    }

    public static String texts(Activity a, int... ids) {
        String s = "";
        for (int id : ids) s += texts(a.findViewById(id));
        return s;
    }

    /** Pulls to refresh, as the user's swipe would. */
    public static void pull(SwipeRefreshLayout refresh) throws Exception {
        // Reads the library's private listener field by name and calls it directly, with no swipe
        // animation.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    }

    /**
     * Keeps the last onNext value or the error; onCompleted adds nothing, since waiting ends on
     * either field.
     */
    private static class Capture<T> implements Observer<T> {
        volatile T value;
        volatile Throwable error;

        @Override
        public void onNext(T t) {
            value = t;
        }

        @Override
        public void onError(Throwable e) {
            error = e;
        }

        @Override
        public void onCompleted() {
        }
    }
}
