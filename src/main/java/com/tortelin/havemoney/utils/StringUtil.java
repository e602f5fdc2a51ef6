package com.tortelin.havemoney.utils;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * Text helpers: money formatting and e-mail checking.
 */
public class StringUtil {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    /** The amount with two decimals, rounded half up; "0.00" when it is empty or not a number. */
    public static String m2(String money) {
        try {
            return new BigDecimal(money.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return "0.00";
        }
    }

    public static boolean isEmails(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
