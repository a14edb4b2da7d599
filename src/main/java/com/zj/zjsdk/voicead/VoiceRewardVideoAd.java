/*
 * Plays voice-reading ads through the reward-video interface of RewardAdBase. loadAd builds a slot
 * from the user id and position, asks the engine to check the ad status and then loads, with this
 * object receiving the check, load and play callbacks. Both showAD overloads play the loaded ad.
 * Load success becomes loaded plus cached, onAdSuccess becomes the reward, voice completion
 * becomes video complete, and play errors after the ad has shown are dropped.
 */
package com.zj.zjsdk.voicead;

import android.app.Activity;

import com.xlx.speech.voicereadsdk.bean.AdSlot;
import com.xlx.speech.voicereadsdk.entrance.CheckAdStatusListener;
import com.xlx.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.xlx.speech.voicereadsdk.entrance.VoiceAdListener;
import com.xlx.speech.voicereadsdk.entrance.VoiceAdLoadListener;
import com.zj.zjsdk.adapter.reward.RewardAdBase;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;

public class VoiceRewardVideoAd extends RewardAdBase implements CheckAdStatusListener, VoiceAdListener, VoiceAdLoadListener {

    private AdSlot adSlot;
    private boolean adShown;

    public VoiceRewardVideoAd(Activity context, String positionId, ZjRewardVideoAdListener listener, boolean serverSideVerify) {
        super(context, positionId, listener, serverSideVerify);
    }

    private AdSlot createAdSlot() {
        return new AdSlot.Builder()
                .mediaUserId(this.userId)
                .resourceId(posId)
                .build();
    }

    @Override
    public void destroy() {

    }


    public void loadVoiceAd() {
        adShown = false;
        // The slot made by loadAd is reused here; a direct call before any loadAd builds one
        // first.
        if (adSlot == null) {
            adSlot = createAdSlot();
        }
        SpeechVoiceSdk.getAdManger().loadVoiceAd(getActivity(), adSlot, this);
    }

    @Override
    public long getExpireTimestamp() {
        // No expiry is tracked, and hasShown reports false whatever adShown holds.
        return 0;
    }

    @Override
    public boolean hasShown() {
        return false;
    }

    private void showVoiceAd() {
        SpeechVoiceSdk.getAdManger().showVoiceAd(getActivity(), this);
    }

    /**
     * 加载广告
     */
    @Override
    public void loadAd() {
        adSlot = createAdSlot();
        // The status check and the load are both started here; a check failure arrives in onError
        // and is reported as a separate ad error.
        SpeechVoiceSdk.getAdManger().checkAdStatus(getActivity(), adSlot, this);
        loadVoiceAd();
    }

    @Override
    public void showAD() {
        showVoiceAd();
    }

    @Override
    public void showAD(Activity activity) {
        // The activity argument is ignored; the ad plays on the one returned by getActivity.
        showVoiceAd();
    }

    //=======⬇⬇⬇⬇⬇sdk加载广告后的回调===========//

    @Override
    public void onAdClose() {
        onZjAdClose();
    }

    @Override
    public void onAdError(int code) {
        if (!adShown) {
            onZjAdError(new ZjAdError(code, "\u5e7f\u544a\u52a0\u8f7d\u5931\u8d25\u6216\u7528\u6237\u6717\u8bfb\u5931\u8d25"));
        }
    }

    @Override
    public void onAdLoadError(int code, String msg) {
        onZjAdError(new ZjAdError(code, msg));
    }

    @Override
    public void onAdLoadSuccess(int i, int i1, int i2, int i3) {
        onZjAdLoaded(posId);
        onZjAdVideoCached();
    }

    @Override
    public void onAdShow() {
        adShown = true;
        onZjAdShow();
    }

    @Override
    public void onAdSuccess(String s) {
        // The string from the engine is passed through unchanged as the reward value.
        onZjAdReward(s);
    }

    //sdk检查广告回调
    @Override
    public void onError(int code) {
        ZjAdError adError = new ZjAdError(code, "\u5e7f\u544a\u68c0\u67e5\u5931\u8d25");
        onZjAdError(adError);
    }

    @Override
    public void onVerifySuccess() {
        // 用户可朗读广告
    }

    @Override
    public void onVoiceComplete(String s) {
        onZjAdVideoComplete();
    }


}
