package com.zenranor.cjtask.util;

import android.os.CountDownTimer;

/**
 * Countdown on the main thread: onTick every interval, onFinish when the time is up.
 */
public abstract class CountTimer extends CountDownTimer {

    /**
     * Subclasses supply onTick and onFinish; both times are in milliseconds.
     */
    public CountTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
