package com.zenranor.cjtask.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Run-time permissions. The request code is 1000; the screens check it in
 * onRequestPermissionsResult.
 */
public class PermissionUtils {
    public static final int REQUEST_CODE = 1000;

    /**
     * True when every permission is already granted; otherwise asks for the missing ones and
     * returns false.
     */
    public static boolean checkAndRequestPermission(Activity activity, String[] permissions) {
        List<String> lack = new ArrayList<>();
        for (String permission : permissions) {
            // Only the ungranted permissions are requested, so a granted one is not asked for
            // again.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                lack.add(permission);
            }
        }
        if (lack.isEmpty()) {
            return true;
        }
        // The request is asynchronous; the answer arrives in the activity's
        // onRequestPermissionsResult, not in this return value.
        ActivityCompat.requestPermissions(activity, lack.toArray(new String[0]), REQUEST_CODE);
        return false;
    }
}
