/*
 * Adapts the voice-reading ad engine to the red-packet ad callbacks. loadRedAd builds a fresh slot
 * from the current user id and position and loads it with this object as the load listener;
 * showRedAd plays it with this object as the play listener. Each engine callback is forwarded to
 * the matching onZj* method of the base, which notifies the app listener and logs the event. The
 * adShown flag is cleared on every load and set on show, and it decides whether playback errors
 * still count as failures.
 */
package com.zj.zjsdk.voicead;

import android.app.Activity;

import com.xlx.speech.voicereadsdk.bean.AdSlot;
import com.xlx.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.xlx.speech.voicereadsdk.entrance.VoiceAdListener;
import com.xlx.speech.voicereadsdk.entrance.VoiceAdLoadListener;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjRedAdListener;

public class VoiceRedAd extends VoiceRedAdBase implements VoiceAdListener, VoiceAdLoadListener {

    AdSlot adSlot;
    private boolean adShown;

    public VoiceRedAd(Activity activity, ZjRedAdListener adListener, String id) {
        super(activity, adListener, id);
        // The slot is built again on every load, so a user id set after construction reaches it.
        adSlot = new AdSlot.Builder().mediaUserId(adLog.userId).resourceId(id).build();
    }

    private void loadVoiceAd() {
        adShown = false;
        // posId is the id handed to the constructor, so the rebuilt slot keeps the same resource
        // and only picks up a newer user id.
        adSlot = new AdSlot.Builder().mediaUserId(adLog.userId).resourceId(posId).build();
        SpeechVoiceSdk.getAdManger().loadVoiceAd(getActivity(), adSlot, this);
    }

    @Override
    public void onAdClose() {
        onZjAdClose();
    }

    @Override
    public void onAdError(int code) {
        // errors after the ad was shown are not reported
        if (!adShown) {
            onZjAdError(new ZjAdError(code, "\u5e7f\u544a\u52a0\u8f7d\u5931\u8d25\u6216\u8005\u7528\u6237\u6717\u8bfb\u5931\u8d25"));
        }
    }

    @Override
    public void onAdLoadError(int code, String msg) {
        onZjAdError(new ZjAdError(code, msg));
    }

    @Override
    public void onAdLoadSuccess(int i, int i1, int i2, int i3) {
        // The four counts the engine reports are ignored; only the fact that loading finished is
        // forwarded.
        onZjAdLoad();
    }

    @Override
    public void onAdShow() {
        adShown = true;
        onZjAdShow();
    }

    @Override
    public void onAdSuccess(String s) {
        onZjAdSuccess();
    }

    @Override
    public void onVoiceComplete(String s) {
        onZjVoiceComplete();
    }

    @Override
    public void showRedAd() {
        super.showRedAd();
        // super.showRedAd is an empty hook, so the engine call is the only effect of showing.
        SpeechVoiceSdk.getAdManger().showVoiceAd(getActivity(), this);
    }

    @Override
    public void loadRedAd() {
        super.loadRedAd();
        loadVoiceAd();
    }
}
