/*
 * Checks the StringUtils rules for money amounts, the saved currency name and phone masking.
 */
package com.zenranor.cjtask.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void stringUtilsMoneyCurrencyAndPhone() {
        // Amounts are rounded to two decimals and trailing zeros are dropped: 79.999 becomes 80.00
        // and then 80, and 0.005 rounds up to 0.01. Null input and non-numbers give 0.
        assertEquals("80.5", StringUtils.getString("80.50"));
        assertEquals("80", StringUtils.getString("79.999"));
        assertEquals("0.01", StringUtils.getString("0.005"));
        assertEquals("0", StringUtils.getString(null));
        assertEquals("0", StringUtils.getString("abc"));

        assertEquals("金币", StringUtils.getMoneyName(context));
        StringUtils.saveMoneyName(context, "钻石");
        assertEquals("钻石", StringUtils.getMoneyName(context));

        // An 11-digit number keeps its first three and last four digits, with four stars between
        // them. Shorter input comes back unchanged.
        assertEquals("138****0001", StringUtils.getPhone("13800000001"));
        assertEquals("12345", StringUtils.getPhone("12345"));
    }
}
