/*
 * Initialises the task-wall SDK from the appId and appKey in the JSON config. It returns true once
 * the SDK init has been called, and false when the config or context is missing, a key is absent
 * or init throws.
 */
package com.zj.zjsdk.voicead;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.component.dly.xzzq_ywsdk.YwSDK;
import com.zj.zjsdk.base.SdkInitAdapter;

import org.json.JSONObject;

public class YwSdkInitAdapter extends SdkInitAdapter {

    private static final String TAG = "YwSdkInitAdapter";

    public YwSdkInitAdapter(Context context, JSONObject config) {
        super(context, config);
    }

    @Override
    public boolean init() {
        if (this.config != null && this.getContext() != null) {
            try {
                String appId = this.config.getString("appId");
                String appSecret = this.config.getString("appKey");
                Log.d("test", "ZjYwSdkInitAdapter.appid=" + appId);

                if (appId != null) {
                    // The context must be an Application, or the cast throws and the catch leads
                    // to false. The key goes before the id, and the last two arguments are left
                    // empty.
                    YwSDK.Companion.init((Application) this.getContext(), appSecret, appId, "", "");
                    return true;
                }
            } catch (Exception e) {
            }

        }
        return false;
    }
}
