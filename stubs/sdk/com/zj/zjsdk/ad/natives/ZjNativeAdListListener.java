/* Stand-in for the ZJ ad SDK's native ad list callbacks. */
package com.zj.zjsdk.ad.natives;

import com.zj.zjsdk.ad.ZjAdError;

import java.util.List;

public interface ZjNativeAdListListener {

    void onZjNativeAdLoaded(List<ZjNativeAdData> adList);

    void onZjAdError(ZjAdError error);
}
