package com.zenranor.cjtask.util;

import android.content.Context;
import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * Text helpers: money amounts, the currency name and masked phone numbers.
 */
public class StringUtils {

    private static final String KEY_MONEY_NAME = "money_name";

    /**
     * Rounds an amount to two decimals and drops trailing zeros, so "80.50" shows as 80.5 and
     * "79.999" as 80. A missing or unreadable amount shows as 0.
     */
    public static String getString(String amount) {
        try {
            // trim first, as BigDecimal rejects surrounding spaces; toPlainString because
            // stripTrailingZeros turns 80.00 into 8E+1.
            return new BigDecimal(amount.trim()).setScale(2, BigDecimal.ROUND_HALF_UP)
                    .stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            // Null and non-numeric text both end here.
            return "0";
        }
    }

    /**
     * The currency name the server configured (money_name), or 金币 before any was saved.
     */
    public static String getMoneyName(Context context) {
        String name = SPUtils.getValueWhitKey(context, KEY_MONEY_NAME);
        return TextUtils.isEmpty(name) ? "金币" : name;
    }

    public static void saveMoneyName(Context context, String moneyName) {
        SPUtils.setValueWhitKey(context, KEY_MONEY_NAME, moneyName);
    }

    /**
     * Hides the middle four digits of an 11-digit phone number (138****0001); other text is
     * returned as it is.
     */
    public static String getPhone(String phone) {
        // Null comes back as the empty string.
        if (phone == null || phone.length() != 11) return phone == null ? "" : phone;
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
