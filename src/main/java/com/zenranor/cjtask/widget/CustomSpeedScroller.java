/*
 * Both startScroll overloads pass mDuration to Scroller, so every scroll lasts the same time: 1000
 * ms unless setmDuration changed it.
 */
package com.zenranor.cjtask.widget;

import android.content.Context;
import android.widget.Scroller;

/**
 * Scroller whose page turns last mDuration milliseconds whatever duration the pager asks for.
 */
public class CustomSpeedScroller extends Scroller {
    private int mDuration = 1000;

    public CustomSpeedScroller(Context context) {
        super(context);
    }

    public void setmDuration(int duration) {
        this.mDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The requested duration is dropped, so quick flings and slow drags take the same time to
        // settle.
        super.startScroll(startX, startY, dx, dy, mDuration);
    }
}
