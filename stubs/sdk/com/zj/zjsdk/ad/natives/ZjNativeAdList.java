/* Stand-in for the ZJ ad SDK's native ad list: serves no ad, so every request answers onZjAdError. */
package com.zj.zjsdk.ad.natives;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.zj.zjsdk.ad.ZjAdError;

public class ZjNativeAdList {

    private final ZjNativeAdListListener listener;

    public ZjNativeAdList(Activity activity, String posId, ZjNativeAdListListener listener) {
        this.listener = listener;
    }

    public void loadAd(int count) {
        // 回调放到主线程队列，调用方后面的代码先执行
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onZjAdError(new ZjAdError(404, "no ad")));
    }
}
