package com.lanlelin.music.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers. The server writes dates as `yyyy-MM-dd HH:mm:ss` and times as epoch seconds.
 */
public class DateUtils {

    public static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Now in epoch seconds.
     */
    public static int currentSeconds() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /**
     * Epoch seconds for the chat lists: "HH:mm" today, "MM-dd HH:mm" this year, else
     * "yyyy-MM-dd HH:mm"; "" for 0.
     */
    public static String formatTime(int seconds) {
        if (seconds <= 0) {
            return "";
        }
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(seconds * 1000L);
        Calendar now = Calendar.getInstance();
        String pattern;
        if (time.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd HH:mm";
        } else if (time.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "HH:mm";
        }
        return date2String(time.getTime(), pattern);
    }

    /**
     * The date in the server's format; "" for null.
     */
    public static String date2String(Date date) {
        return date2String(date, SERVER_PATTERN);
    }

    /**
     * The date in the given pattern; "" for null.
     */
    public static String date2String(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * A date text of the server's format shown in another pattern; text that does not parse is
     * returned as it is ("" for null).
     */
    public static String formatDate(String text, String pattern) {
        Date date = coverString2Date(text);
        if (date == null) {
            return text == null ? "" : text;
        }
        return date2String(date, pattern);
    }

    public static Date addDateByYears(Date date, int years) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.YEAR, years);
        return calendar.getTime();
    }

    /**
     * A date text of the server's format as a Date; null for null, blank or other text.
     */
    public static Date coverString2Date(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            return new SimpleDateFormat(SERVER_PATTERN, Locale.getDefault()).parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }
}
