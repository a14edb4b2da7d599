/*
 * Holds the shared state of a voice red-packet ad: a weak reference to the host activity, the app
 * listener, the position id and one AdLog that collects events. Subclasses call the protected
 * onZj* methods from engine callbacks, and each one notifies the listener when it is set and
 * records an event. Error, show, voice-complete and the start event from setPlatAndId also push
 * the collected log through AdLogPusher, while load, close and success only record. setUserId
 * writes into the log, so subclasses read the user id from there when they build requests.
 */
package com.zj.zjsdk.voicead;

import android.app.Activity;
import android.util.Log;

import com.zj.zjsdk.adapter.log.AdLog;
import com.zj.zjsdk.adapter.log.AdLogBase;
import com.zj.zjsdk.adapter.reward.RewardAdBase;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjRedAdListener;
import com.zj.zjsdk.base.AdLogPusher;
import com.zj.zjsdk.core.config.ZjSdkConfig;

import java.lang.ref.WeakReference;

public abstract class VoiceRedAdBase extends AdLogPusher {


    public RewardAdBase.AdapterListener adapterListener;

    public String zj_pm;
    public String zjPosId = "ZjVoiceRedAd";
    AdLogBase adLog;

    protected String platform;
    /**
     * The reference is weak so the ad does not keep a finished activity alive; getActivity can
     * then return null, and that null is passed to the log pusher as is.
     */
    protected WeakReference<Activity> activityReference;
    protected ZjRedAdListener adListener;

    protected String posId;
    public boolean isAdLoading;

    public VoiceRedAdBase(Activity activity, ZjRedAdListener adListener, String posId) {
        this.activityReference = new WeakReference<>(activity);
        this.adListener = adListener;
        this.posId = posId;
        // One log is made per instance and reused for every event and push; adType tags each
        // pushed log with this ad kind.
        adLog = new AdLog(platform, posId);
        adLog.adType = "VoiceRed";
    }

    protected Activity getActivity() {
        if (this.activityReference != null) {
            return activityReference.get();
        } else {
            return null;
        }
    }

    public ZjRedAdListener getAdListener() {
        return adListener;
    }

    /**
     * 加载广告
     */
    public void loadRedAd() {

    }

    public void showRedAd() {

    }

    public void setAdListener(ZjRedAdListener adListener) {
        this.adListener = adListener;
    }

    protected void onZjAdClose() {
        if (this.adListener != null) {
            this.adListener.onZjAdClose();
        }
        adLog.addEvent("Event_Other", "onZjAdClose");
    }

    /**
     * The error is recorded as "code:msg" and pushed at once, so a failure is reported even when
     * no later push follows.
     */
    protected void onZjAdError(final ZjAdError adError) {
        Log.d("main", "onZjAdError.isAdLoading=" + isAdLoading + ",ZjSdkConfig.isDebug" + ZjSdkConfig.isDebug);
        if (this.adListener != null) {
            this.adListener.onZjAdError(adError);
        }
        adLog.addEvent("Event_Error", adError.getErrorCode() + ":" + adError.getErrorMsg());
        super.onZjPushLog(this.getActivity(), adLog);
    }

    protected void onZjAdLoad() {
        if (this.adListener != null) {
            this.adListener.onZjAdLoad();
        }

        adLog.addEvent("Event_Load", "onZjAdLoad");
    }

    protected void onZjAdShow() {
        if (this.adListener != null) {
            this.adListener.onZjAdShow();
        }
        adLog.addEvent("Event_Show", "onZjAdShow");
        super.onZjPushLog(this.getActivity(), adLog);
    }

    protected void onZjAdSuccess() {
        if (this.adListener != null) {
            this.adListener.onZjAdSuccess();
        }
        adLog.addEvent("Event_finish", "onZjAdSuccess");
    }

    /**
     * Only the log holds the id. VoiceRedAd reads adLog.userId when it builds a slot, so a call
     * made after a load affects only the next load.
     */
    public void setUserId(String userId) {
        this.adLog.userId = userId;
    }

    protected void onZjVoiceComplete() {
        if (this.adListener != null) {
            this.adListener.onZjVoiceComplete();
        }
        adLog.addEvent("Event_Other", "onZjVoiceComplete");

        super.onZjPushLog(this.getActivity(), adLog);
    }

    /**
     * Stores the platform and id on both the object and the log, then records and pushes the start
     * event, so every later push carries these ids.
     */
    public void setPlatAndId(String platform, String adId) {
        zj_pm = platform;
        zjPosId = adId;
        adLog.zjPm = platform;
        adLog.zjPosId = adId;
        adLog.addEvent("Event_Start", "onZjAdStart");
        super.onZjPushLog(this.getActivity(), adLog);
    }

}
