/* Stand-in for the ZJ ad SDK's voice red-packet ad callbacks. */
package com.zj.zjsdk.ad;

public interface ZjRedAdListener {

    void onZjAdClose();

    void onZjAdError(ZjAdError error);

    void onZjAdLoad();

    void onZjAdShow();

    void onZjAdSuccess();

    void onZjVoiceComplete();
}
