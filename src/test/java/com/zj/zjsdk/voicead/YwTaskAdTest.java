/*
 * Tests YwTaskAd in three cases: opening a task screen, a task-list answer that has no tasks, and
 * the user id it passes to YwSDK. The fields are rebuilt for each test, so calls starts empty and
 * the activity's start records hold only that test's intents.
 */
package com.zj.zjsdk.voicead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.component.dly.xzzq_ywsdk.YwSDK;
import com.component.dly.xzzq_ywsdk.YwSDK_WebActivity;
import com.zj.zjsdk.ad.ZjYwTaskListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import org.xutils.HttpManager;
import org.xutils.common.Callback;
import org.xutils.x;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// loadAdTasks runs with xUtils' HttpManager replaced: its request goes to the ad network's real host.
@RunWith(RobolectricTestRunner.class)
public class YwTaskAdTest {

    private final List<String> calls = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final YwTaskAd ad = new YwTaskAd(activity, "yw1", Listeners.of(ZjYwTaskListener.class, calls::add));

    @Test
    public void clickTaskOpensTheTask() {
        // Task id 12 is sent as the string extra "12" and detail type 2 as an int extra. The -1
        // default makes the check fail if that extra is missing.
        ad.clickTask(12, 2);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(YwSDK_WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("12", intent.getStringExtra(YwSDK_WebActivity.EXTRA_TASK_ID));
        assertEquals(2, intent.getIntExtra(YwSDK_WebActivity.EXTRA_DETAIL_TYPE, -1));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void answerWithoutTasksGivesAnEmptyList() {
        // The proxy answers any HttpManager call at once. It treats the call's third argument as
        // the request callback and passes it a JSON answer with code 0 and no task list.
        x.Ext.setHttpManager((HttpManager) Proxy.newProxyInstance(HttpManager.class.getClassLoader(), new Class<?>[]{HttpManager.class}, (p, m, args) -> {
            ((Callback.CommonCallback<Object>) args[2]).onSuccess("{\"code\":0,\"message\":\"无数据\"}");
            return null;
        }));
        // The finally block resets the manager so that no later test gets this proxy.
        try {
            ad.loadAdTasks(1);
        } finally {
            x.Ext.setHttpManager(null);
        }
        // The looper is not idled, so the listener must already have been called during
        // loadAdTasks. An empty list prints as [].
        assertEquals(Arrays.asList("onZjAdLoad []"), calls);
    }

    @Test
    public void setUserIdRefreshesMediaUserAndOaid() {
        // setUserId is expected to store the id as YwSDK's mediaUserId.
        ad.setUserId("u42");
        assertEquals("u42", YwSDK.Companion.getMediaUserId());
        // no ANDROID_ID here, so the oaid falls back to the device UUID
        assertFalse(YwSDK.Companion.getOaid().isEmpty());
    }
}
