/* Stand-in for the ZJ ad SDK's reward video plug-in base: passes the plug-in's events to the app's listener. */
package com.zj.zjsdk.adapter.reward;

import android.app.Activity;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;

public abstract class RewardAdBase {

    /** The SDK's own listener type; the stand-in declares nothing on it. */
    public interface AdapterListener {
    }

    protected final Activity activity;
    protected final ZjRewardVideoAdListener listener;
    protected String posId;
    protected String userId;
    protected boolean serverSideVerify;

    public RewardAdBase(Activity activity, String posId, ZjRewardVideoAdListener listener, boolean serverSideVerify) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
        this.serverSideVerify = serverSideVerify;
    }

    protected Activity getActivity() {
        return activity;
    }

    public abstract void loadAd();

    public abstract void showAD();

    public abstract void showAD(Activity activity);

    public abstract boolean hasShown();

    public abstract long getExpireTimestamp();

    public abstract void destroy();

    protected void onZjAdLoaded(String id) {
        listener.onZjAdLoaded(id);
    }

    protected void onZjAdVideoCached() {
        listener.onZjAdVideoCached();
    }

    protected void onZjAdShow() {
        listener.onZjAdShow();
    }

    protected void onZjAdReward(String id) {
        listener.onZjAdReward(id);
    }

    protected void onZjAdVideoComplete() {
        listener.onZjAdVideoComplete();
    }

    protected void onZjAdClose() {
        listener.onZjAdClose();
    }

    protected void onZjAdError(ZjAdError error) {
        listener.onZjAdError(error);
    }
}
