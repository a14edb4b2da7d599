/* Stand-in for the ZJ ad SDK's splash ad callbacks. */
package com.zj.zjsdk.ad;

public interface ZjSplashAdListener {

    void onZjAdClicked();

    void onZjAdLoaded();

    void onZjAdLoadTimeOut();

    void onZjAdError(ZjAdError error);

    void onZjAdDismissed();

    void onZjAdShow();

    void onZjAdTickOver();
}
