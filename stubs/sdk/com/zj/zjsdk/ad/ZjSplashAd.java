/* Stand-in for the ZJ ad SDK's splash ad: serves no ad, so every request answers onZjAdError. */
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class ZjSplashAd {

    private final ZjSplashAdListener listener;

    public ZjSplashAd(Activity activity, ZjSplashAdListener listener, String posId, int fetchDelay) {
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        // 回调放到主线程队列，调用方后面的代码先执行
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onZjAdError(new ZjAdError(404, "no ad")));
    }
}
