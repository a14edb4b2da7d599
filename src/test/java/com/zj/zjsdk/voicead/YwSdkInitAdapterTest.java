/*
 * Checks that YwSdkInitAdapter.init() returns false when the JSON config lacks appId. Otherwise it
 * stores appId and appKey in YwSDK, and the test reads them back through YwSDK's Kotlin companion.
 */
package com.zj.zjsdk.voicead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.component.dly.xzzq_ywsdk.YwSDK;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class YwSdkInitAdapterTest {

    @Test
    public void initHandsAppIdAndKeyToYwSdk() throws Exception {
        JSONObject noAppId = new JSONObject().put("appKey", "key0");
        assertFalse(new YwSdkInitAdapter(RuntimeEnvironment.getApplication(), noAppId).init());

        JSONObject config = new JSONObject().put("appId", "yw1").put("appKey", "key1");
        assertTrue(new YwSdkInitAdapter(RuntimeEnvironment.getApplication(), config).init());
        assertEquals("yw1", YwSDK.Companion.getAppId());
        // appKey comes back as the app secret.
        assertEquals("key1", YwSDK.Companion.getAppSecret());
    }
}
