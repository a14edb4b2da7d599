/*
 * Initialises the voice-reading ad engine from a JSON config holding appId and appKey, with appKey
 * passed as the engine secret and toasts turned off. It returns true once init has been called,
 * and false when the config or context is missing or reading the keys fails.
 */
package com.zj.zjsdk.voicead;

import android.content.Context;
import android.util.Log;

import com.xlx.speech.voicereadsdk.bean.VoiceConfig;
import com.xlx.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.zj.zjsdk.base.SdkInitAdapter;

import org.json.JSONObject;

public class VoiceSdkInitAdapter extends SdkInitAdapter {

    private static final String TAG = "VoiceSdkInitAdapter";

    public VoiceSdkInitAdapter(Context context, JSONObject config) {
        super(context, config);
    }

    @Override
    public boolean init() {
        if (this.config != null && this.getContext() != null) {
            try {
                // A missing key makes getString throw; the empty catch swallows it, so init falls
                // through and returns false.
                String appId = this.config.getString("appId");
                String appSecret = this.config.getString("appKey");
                Log.d("test", "ZjRedSdkInitAdapter.appid=" + appId);

                if (appId != null) {
                    VoiceConfig voiceParam = new VoiceConfig.Builder()
                            .appId(appId)
                            .appSecret(appSecret)
                            .showToast(false)
                            .build();

                    SpeechVoiceSdk.init(this.getContext(), voiceParam);
                    return true;
                }
            } catch (Exception e) {
            }

        }
        return false;
    }
}
