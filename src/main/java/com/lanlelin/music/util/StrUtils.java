package com.lanlelin.music.util;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * String and array helpers.
 */
public class StrUtils {

    /**
     * Fills each `{}` of the template with the next argument, in order (null as "null"); `{}` left
     * over when the arguments run out stay as they are.
     * Example: format("{},{}", "a", 1) gives "a,1".
     */
    public static String format(String template, Object... args) {
        if (template == null) {
            return null;
        }
        if (args == null || args.length == 0) {
            return template;
        }
        StringBuilder sb = new StringBuilder(template.length() + 16 * args.length);
        int from = 0;
        for (Object arg : args) {
            int at = template.indexOf("{}", from);
            if (at == -1) {
                break;
            }
            sb.append(template, from, at).append(arg);
            from = at + 2;
        }
        sb.append(template, from, template.length());
        return sb.toString();
    }

    /**
     * True for null, "" and whitespace only.
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /**
     * Index of the first object in arr whose int field key equals value, else -1.
     */
    public static int firstIndex(JSONArray arr, int value, String key) {
        if (arr == null) {
            return -1;
        }
        for (int i = 0; i < arr.size(); i++) {
            JSONObject item = arr.getJSONObject(i);
            if (item != null && item.containsKey(key) && item.getIntValue(key) == value) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Index of the first element equal to value, else -1.
     */
    public static int firstIndex(String[] arr, String value) {
        if (arr == null) {
            return -1;
        }
        for (int i = 0; i < arr.length; i++) {
            if (arr[i] == null ? value == null : arr[i].equals(value)) {
                return i;
            }
        }
        return -1;
    }

    public static boolean contains(int[] arr, int value) {
        if (arr == null) {
            return false;
        }
        for (int item : arr) {
            if (item == value) {
                return true;
            }
        }
        return false;
    }

    /**
     * The elements in a new, changeable list.
     */
    public static ArrayList getConvertStringToArray(String[] arr) {
        ArrayList<String> list = new ArrayList<>();
        if (arr != null) {
            list.addAll(Arrays.asList(arr));
        }
        return list;
    }

    /**
     * A copy of arr (a String[]) without the element at index.
     */
    public static Object deleteElement(String[] arr, int index) {
        String[] result = new String[arr.length - 1];
        System.arraycopy(arr, 0, result, 0, index);
        System.arraycopy(arr, index + 1, result, index, arr.length - index - 1);
        return result;
    }

    /**
     * str with c added in front up to length len (unchanged when already that long; null counts as
     * ""). Example: padPre("42", 8, '0') gives "00000042".
     */
    public static String padPre(String str, int len, char c) {
        if (str == null) {
            str = "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = str.length(); i < len; i++) {
            sb.append(c);
        }
        return sb.append(str).toString();
    }
}
