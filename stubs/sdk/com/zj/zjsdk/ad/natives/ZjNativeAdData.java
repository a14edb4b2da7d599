/* Stand-in for the ZJ ad SDK's native ad: the stand-in list never delivers one. */
package com.zj.zjsdk.ad.natives;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

public interface ZjNativeAdData {

    String getImgUrl();

    void setNativeAdEventListener(ZjNativeAdEventListener listener);

    void bindAdToView(Context context, ZjNativeAdContainer container, FrameLayout.LayoutParams params, List<View> clickViews);
}
