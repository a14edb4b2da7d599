package com.zenranor.cjtask.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String settings of the app, all in one SharedPreferences file.
 */
public class SPUtils {

    private static final String FILE_NAME = "cjtask";

    /**
     * Whether a user is logged in during this run; set by the log-in and splash screens.
     */
    public static boolean isLogin;

    public static void setValueWhitKey(Context context, String key, String value) {
        // apply writes to disk in the background; a read in this process right after already sees
        // the new value.
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * An unset key reads as the empty string.
     */
    public static String getValueWhitKey(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }
}
