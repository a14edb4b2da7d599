/* Stand-in for the ZJ ad SDK's native ad container: a plain FrameLayout. */
package com.zj.zjsdk.ad.natives;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ZjNativeAdContainer extends FrameLayout {

    public ZjNativeAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
