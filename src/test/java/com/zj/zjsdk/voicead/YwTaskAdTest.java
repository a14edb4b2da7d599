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

import java.util.ArrayList;
import java.util.List;

// loadAdTasks is not run: its request goes to the ad network's real host.
@RunWith(RobolectricTestRunner.class)
public class YwTaskAdTest {

    private final List<String> calls = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final YwTaskAd ad = new YwTaskAd(activity, "yw1", Listeners.of(ZjYwTaskListener.class, calls::add));

    @Test
    public void clickTaskOpensTheTask() {
        ad.clickTask(12, 2);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(YwSDK_WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("12", intent.getStringExtra(YwSDK_WebActivity.EXTRA_TASK_ID));
        assertEquals(2, intent.getIntExtra(YwSDK_WebActivity.EXTRA_DETAIL_TYPE, -1));
    }

    @Test
    public void setUserIdRefreshesMediaUserAndOaid() {
        ad.setUserId("u42");
        assertEquals("u42", YwSDK.Companion.getMediaUserId());
        // no ANDROID_ID here, so the oaid falls back to the device UUID
        assertFalse(YwSDK.Companion.getOaid().isEmpty());
    }
}
