/*
 * Reads the current display metrics: the screen width in pixels, and dp times density. For
 * example, 16 dp at density 2.0 gives 32 px.
 */
package com.zenranor.cjtask.statusbar;

import android.content.Context;

/**
 * Screen size and dp conversion.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
