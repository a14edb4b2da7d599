/*
 * Checks that VoiceRewardVideoAd hands a failed load to its ZjRewardVideoAdListener as exactly one
 * onZjAdError call, with SpeechVoiceSdk.NO_AD as the code.
 */
package com.zj.zjsdk.voicead;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.xlx.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VoiceRewardVideoAdTest {

    @Test
    public void loadFailureReachesListenerWithItsCode() {
        List<String> calls = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VoiceRewardVideoAd ad = new VoiceRewardVideoAd(activity, "reward1",
                Listeners.of(ZjRewardVideoAdListener.class, calls::add), false);

        ad.loadAd();
        // Idling the main looper lets any answer posted to it arrive before the list of calls is
        // compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("onZjAdError " + SpeechVoiceSdk.NO_AD), calls);
    }
}
