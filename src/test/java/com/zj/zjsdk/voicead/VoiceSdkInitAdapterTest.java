/*
 * Checks that VoiceSdkInitAdapter.init() returns false when the JSON config has no appId.
 * Otherwise it passes appId and appKey on to SpeechVoiceSdk's config.
 */
package com.zj.zjsdk.voicead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.xlx.speech.voicereadsdk.entrance.SpeechVoiceSdk;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VoiceSdkInitAdapterTest {

    @Test
    public void initHandsAppIdAndKeyToVoiceSdk() throws Exception {
        JSONObject noAppId = new JSONObject().put("appKey", "key0");
        assertFalse(new VoiceSdkInitAdapter(RuntimeEnvironment.getApplication(), noAppId).init());

        JSONObject config = new JSONObject().put("appId", "voice1").put("appKey", "key1");
        assertTrue(new VoiceSdkInitAdapter(RuntimeEnvironment.getApplication(), config).init());
        assertEquals("voice1", SpeechVoiceSdk.getConfig().appId);
        // appKey is expected to land in the config's appSecret field.
        assertEquals("key1", SpeechVoiceSdk.getConfig().appSecret);
    }
}
