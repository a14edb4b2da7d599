/* Stand-in for the ZJ ad SDK's native ad event callbacks. */
package com.zj.zjsdk.ad.natives;

import com.zj.zjsdk.ad.ZjAdError;

public interface ZjNativeAdEventListener {

    void onZjAdError(ZjAdError error);

    void onZjAdStatusChanged();

    void onZjAdShown();

    void onZjAdClicked();
}
