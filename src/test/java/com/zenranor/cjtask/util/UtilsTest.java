/*
 * Checks the CommonUtils mobile-number rule and MD5, and the DateUtils formatting of server
 * timestamps given in seconds.
 */
package com.zenranor.cjtask.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void phoneNumberCheck() {
        // A valid number has eleven digits, starts with 1 and has a second digit from 3 to 9. Each
        // false case breaks one of these rules, and null gives false.
        assertTrue(CommonUtils.isMobileNO("13812345678"));
        assertTrue(CommonUtils.isMobileNO("19900001111"));
        assertFalse(CommonUtils.isMobileNO("1381234567"));   // 10 位
        assertFalse(CommonUtils.isMobileNO("12812345678"));  // 第二位不是 3-9
        assertFalse(CommonUtils.isMobileNO("23812345678"));
        assertFalse(CommonUtils.isMobileNO("1381234567a"));
        assertFalse(CommonUtils.isMobileNO(null));
        // The MD5 digest is expected as 32 lowercase hex digits.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", CommonUtils.getMD5("abc"));
    }

    @Test
    public void datesOfServerSeconds() {
        TimeZone old = TimeZone.getDefault();
        // The default zone is set to UTC+8 so the expected text is fixed. The finally block
        // restores the old zone for other tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            assertEquals("2023-11-15 06:13:20", DateUtils.timestampToDate(1700000000L));
            assertEquals("2023-11-15", DateUtils.timestampToDay(1700000000L));
            assertEquals("00:00:59", DateUtils.getStringTime(59));
            // 90061 seconds is 25 h, 1 min and 1 s, so hours are not wrapped at 24.
            assertEquals("25:01:01", DateUtils.getStringTime(90061));
        } finally {
            TimeZone.setDefault(old);
        }
    }
}
