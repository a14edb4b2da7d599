/* Stand-in for the ZJ ad SDK's web page bridge: keeps the user and exposes nothing to scripts. */
package com.zj.zjsdk.js;

import android.app.Activity;
import android.webkit.WebView;

import com.zj.zjsdk.ZjUser;

public class ZjJSSdk {

    public ZjUser user;

    public ZjJSSdk setJSSDKCallBack(Activity activity, WebView webView, ZjUser user) {
        this.user = user;
        return this;
    }
}
