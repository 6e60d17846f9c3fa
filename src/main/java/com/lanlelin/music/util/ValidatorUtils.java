package com.lanlelin.music.util;

import java.util.regex.Pattern;

/**
 * Checks of account texts.
 */
public class ValidatorUtils {

    /** Mainland China mobile number: 11 digits starting with 1[3-9]. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    public static boolean isMobile(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }
}
