/* Stand-in for the ZJ ad SDK's device id: the device's ANDROID_ID, never null. */
package com.zj.zjsdk.core.DeviceId;

import android.content.Context;
import android.provider.Settings;

public class ZjDeviceId {

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
