// Stand-in for the unserved androidquick library (com.androidwind.androidquick): string helpers
// (empty test, byte count as a readable size).
package com.androidwind.androidquick.util;

import java.text.DecimalFormat;

public class StringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /** 1536 -> "1.50KB"; units B, KB, MB, GB. */
    public static String getDataSize(long size) {
        DecimalFormat format = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return format.format(size / 1024f) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return format.format(size / 1024f / 1024f) + "MB";
        }
        return format.format(size / 1024f / 1024f / 1024f) + "GB";
    }
}
