/* Stand-in for the ZJ ad SDK's reward video callbacks (those RewardAdBase passes on). */
package com.zj.zjsdk.ad;

public interface ZjRewardVideoAdListener {

    void onZjAdLoaded(String id);

    void onZjAdVideoCached();

    void onZjAdShow();

    void onZjAdReward(String id);

    void onZjAdVideoComplete();

    void onZjAdClose();

    void onZjAdError(ZjAdError error);
}
