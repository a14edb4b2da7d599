/*
 * Checks how VoiceRedAd reports to its ZjRedAdListener. Listeners turns each listener call into a
 * string such as "onZjAdError" followed by the code.
 */
package com.zj.zjsdk.voicead;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.xlx.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.zj.zjsdk.ad.ZjRedAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VoiceRedAdTest {

    @Test
    public void loadFailureReachesListenerWithItsCode() {
        List<String> calls = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VoiceRedAd ad = new VoiceRedAd(activity, Listeners.of(ZjRedAdListener.class, calls::add), "red1");

        // The main looper is idled so that any answer posted to it reaches the listener before the
        // check. SpeechVoiceSdk.NO_AD is the expected code.
        ad.loadRedAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("onZjAdError " + SpeechVoiceSdk.NO_AD), calls);

        // errors after the ad has shown are not reported
        ad.onAdShow();
        ad.onAdError(7);
        assertEquals(Arrays.asList("onZjAdError " + SpeechVoiceSdk.NO_AD, "onZjAdShow"), calls);

        // a user id set after construction goes with the next load
        ad.setUserId("u7");
        ad.loadRedAd();
        // adSlot is read directly because the test is in the same package. After the second load
        // it must hold the new user id.
        assertEquals("u7", ad.adSlot.mediaUserId);
    }
}
