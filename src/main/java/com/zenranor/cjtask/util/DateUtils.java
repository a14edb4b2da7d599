package com.zenranor.cjtask.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats durations and the server's *_st timestamps (seconds since the epoch, local time).
 */
public class DateUtils {

    /**
     * Seconds as "HH:mm:ss"; hours go past 24, e.g. 90061 gives "25:01:01".
     */
    public static String getStringTime(long seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * Seconds as "yyyy-MM-dd HH:mm:ss".
     */
    public static String timestampToDate(long st) {
        // st * 1000 turns seconds into the milliseconds Date wants; the zone is the device
        // default, and Locale.US keeps ASCII digits.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(st * 1000));
    }

    /**
     * Seconds as "yyyy-MM-dd".
     */
    public static String timestampToDay(long st) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(st * 1000));
    }
}
