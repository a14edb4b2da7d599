/* Stand-in for the ZJ ad SDK's ad log upload: writes the log to logcat instead of sending it. */
package com.zj.zjsdk.base;

import android.content.Context;
import android.util.Log;

import com.zj.zjsdk.adapter.log.AdLogBase;

public class AdLogPusher {

    protected void onZjPushLog(Context context, AdLogBase adLog) {
        Log.d("AdLogPusher", adLog.adType + " " + adLog.zjPosId + " " + adLog.events);
    }
}
