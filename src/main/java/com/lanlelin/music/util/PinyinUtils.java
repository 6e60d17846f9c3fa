package com.lanlelin.music.util;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * Pinyin helpers (pinyin4j).
 */
public class PinyinUtils {

    /**
     * The upper-case initial of the first character: the letter itself, or the first letter of a
     * Chinese character's pinyin ("张三" gives "Z"); "#" for anything else, null or "".
     */
    public static String getPinYinFirstLetter(String text) {
        if (text == null || text.trim().isEmpty()) {
            return "#";
        }
        char first = text.trim().charAt(0);
        if ((first >= 'A' && first <= 'Z') || (first >= 'a' && first <= 'z')) {
            return String.valueOf(first).toUpperCase();
        }
        String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(first);
        if (pinyins != null && pinyins.length > 0 && !pinyins[0].isEmpty()) {
            char letter = pinyins[0].charAt(0);
            if ((letter >= 'a' && letter <= 'z') || (letter >= 'A' && letter <= 'Z')) {
                return String.valueOf(letter).toUpperCase();
            }
        }
        return "#";
    }
}
