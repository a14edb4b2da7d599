/*
 * Stand-in for the voice-read ad SDK: keeps the config it is initialised with and serves no ad,
 * so a load answers onAdLoadError and a show answers onAdError, both posted on the main looper.
 */
package com.xlx.speech.voicereadsdk.entrance;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xlx.speech.voicereadsdk.bean.AdSlot;
import com.xlx.speech.voicereadsdk.bean.VoiceConfig;

public class SpeechVoiceSdk {

    /** Error code of the stand-in: there is no ad. */
    public static final int NO_AD = 404;

    private static VoiceConfig config;
    private static final AdManager AD_MANAGER = new AdManager();

    public static void init(Context context, VoiceConfig voiceConfig) {
        config = voiceConfig;
    }

    public static VoiceConfig getConfig() {
        return config;
    }

    public static AdManager getAdManger() {
        return AD_MANAGER;
    }

    public static class AdManager {

        private final Handler handler = new Handler(Looper.getMainLooper());

        public void checkAdStatus(Context context, AdSlot adSlot, CheckAdStatusListener listener) {
            // 没有次数限制，用户总能朗读
            handler.post(listener::onVerifySuccess);
        }

        public void loadVoiceAd(Context context, AdSlot adSlot, VoiceAdLoadListener listener) {
            handler.post(() -> listener.onAdLoadError(NO_AD, "no ad"));
        }

        public void showVoiceAd(Context context, VoiceAdListener listener) {
            handler.post(() -> listener.onAdError(NO_AD));
        }
    }
}
