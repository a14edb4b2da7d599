/*
 * Drives a CountDownTextView through one three-second countdown on Robolectric's paused main
 * looper, checking its text, its clickability and its finish callback at each step.
 */
package com.zenranor.cjtask.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    /**
     * A fresh activity hosts the view for each test instance.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void countdownRunsDownAndComesBackClickable() {
        CountDownTextView tv = new CountDownTextView(activity);
        activity.setContentView(tv);
        int[] clicks = {0};
        int[] finished = {0};
        // While counting, the text is the prefix, the remaining seconds unformatted, and the
        // suffix. The view is not clickable during the count.
        tv.setNormalText("获取验证码").setCountDownText("重新获取(", "s)").setCloseKeepCountDown(false)
                .setCountDownClickable(false).setShowFormatTime(false).setIntervalUnit(TimeUnit.SECONDS)
                .setOnCountDownFinishListener(() -> finished[0]++);
        tv.setOnClickListener(v -> clicks[0]++);
        assertEquals("获取验证码", tv.getText().toString());

        tv.startCountDown(3L);
        // idle() runs the work already posted. idleFor() moves the clock forward by the given time
        // and runs whatever falls due.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("重新获取(3s)", tv.getText().toString());
        assertFalse(tv.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("重新获取(2s)", tv.getText().toString());
        assertEquals(0, finished[0]);

        // The two extra seconds bring the count to zero. The normal text returns, the finish
        // listener has run once, and clicks reach the click listener again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("获取验证码", tv.getText().toString());
        assertEquals(1, finished[0]);
        assertTrue(tv.isClickable());
        tv.performClick();
        assertEquals(1, clicks[0]);
    }
}
