/*
 * Lenient converters from loosely typed values, such as those read from fastjson objects, to
 * numbers, strings and booleans, plus reflection helpers that copy between a map and an object's
 * own declared fields. Each converter maps null to a default (0, false or null) instead of
 * throwing; mapToObject builds on them to coerce each map value to its field's type.
 */
package com.lanlelin.music.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;

public class ConvertUtils {
    public static int toInt(Object obj){
        if(obj == null)
            return 0;
        // Strings are parsed as whole numbers, so "12" gives 12 but "1.5" gives 0; other Number
        // types are truncated, 2.9 giving 2, and anything else gives 0.
        if(obj instanceof Integer)
            return (int)obj;
        if(obj instanceof String)
            try {
                return Integer.parseInt(String.valueOf(obj));
            }catch (Exception e){
                return 0;
            }
        if(obj instanceof Number)
            return ((Number) obj).intValue();
        return 0;
    }

    public static BigDecimal toBigDecimal(Object obj,int scale) {
        BigDecimal b = new BigDecimal(0);
        // null, the text "null" and the empty string become zero; other text must be a valid
        // decimal or BigDecimal throws NumberFormatException. Rounding is half-up, so ("2.345", 2)
        // gives 2.35.
        if (!(obj == null || "null".equals(obj) || "".equals(toStr(obj)))) {
            b = new BigDecimal(toStr(obj));
        }
        return b.setScale(scale, RoundingMode.HALF_UP);
    }

    public static String toStr(Object obj){
        if(obj == null)
            return null;
        if(obj instanceof JSONObject || obj instanceof JSONArray)
            return obj.toString();
        return String.valueOf(obj);
    }

    /**
     * Like toStr but returns defaultStr, not null, for a null input; an empty string is returned
     * as is.
     */
    public static String toStr(Object obj,String defaultStr){
        if(obj == null)
            return defaultStr;
        if(obj instanceof JSONObject || obj instanceof JSONArray)
            return obj.toString();
        return String.valueOf(obj);
    }

    public static float toFloat(Object obj){
        // Non-empty text that is not a number makes Float.valueOf throw NumberFormatException,
        // which is not caught here.
        if (obj == null || "null".equals(obj) || "".equals(toStr(obj))) {
            return 0F;
        } else {
            return Float.valueOf(obj.toString());
        }
    }

    public static double toDouble(Object obj){
        if (obj == null || "null".equals(obj) || "".equals(toStr(obj))) {
            return 0D;
        } else {
            return Double.valueOf(obj.toString());
        }
    }

    /**
     * Mirrors toInt with long values: unparseable strings give 0 and other Number types are
     * truncated.
     */
    public static Long toLong(Object obj){
        if(obj == null)
            return 0L;
        if(obj instanceof Long)
            return (Long) obj;
        if(obj instanceof String)
            try {
                return Long.parseLong(String.valueOf(obj));
            }catch (Exception e){
                return 0L;
            }
        if(obj instanceof Number)
            return ((Number)obj).longValue();
        return 0L;
    }

    public static boolean toBoolean(Object obj){
        if (obj == null || "null".equals(obj) || "".equals(toStr(obj))) {
            return false;
        } else {
            // Non-Boolean values go through Boolean.parseBoolean, so only text equal to "true"
            // ignoring case gives true; "1" or "yes" give false.
            if(obj instanceof Boolean)
                return (boolean) obj;
            else
                return Boolean.parseBoolean(toStr(obj));
        }
    }

    public static <T> T mapToObject(Map<String, Object> map, Class<T> resultType) {
        if(map == null) {
            return null;
        }
        try {
            // resultType needs an accessible no-argument constructor; only fields declared on it
            // are filled, not inherited ones.
            T result  = resultType.newInstance();
            Field[] infoFields = result.getClass().getDeclaredFields();
            for (Field field : infoFields) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isFinal(mod)) {
                    continue;// 如果是静态变量 或者 final常量  跳过
                }
                field.setAccessible(true);
                Class<?> fieldType = field.getType();
                // The type name is looked up as a substring of the pattern, so "int" and
                // "java.lang.Integer" both match; a key missing from the map gives 0 or false for
                // these types.
                if("int|java.lang.Integer".indexOf(fieldType.getName()) != -1){// Integer
                    field.set(result, toInt(map.get(field.getName())));
                }else if("long|java.lang.Long".indexOf(fieldType.getName()) != -1){// Long
                    field.set(result, toLong(map.get(field.getName())));
                }else if("float|java.lang.Float".indexOf(fieldType.getName()) != -1){// Float
                    field.set(result, toFloat(map.get(field.getName())));
                }else if("boolean|java.lang.Boolean".indexOf(fieldType.getName()) != -1){// Boolean
                    field.set(result, toBoolean(map.get(field.getName())));
                }else if("java.util.Date".equals(fieldType.getName())){ //java.util.Date
                    field.set(result, DateUtils.coverString2Date(toStr(map.get(field.getName()))));
                }else { //其他对象
                    // Other fields, double included, get the raw map value, which must be
                    // assignable to the field; any failure prints the trace and the method returns
                    // null.
                    field.set(result, map.get(field.getName()));
                }
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Map<String,Object> beanToMap(Object bean){
        Map<String,Object> mRe = new HashMap<>();
        try {
            // Every declared field is copied, static ones included; a null bean fails inside the
            // try and yields an empty map.
            Field[] fields = bean.getClass().getDeclaredFields();   // 获得所有属性的对象
            if (fields != null && fields.length > 0) {
                for (Field field : fields) {

                    int mod = field.getModifiers();
                    System.out.println(mod);

                    if(!field.isAccessible()){//判断该属性是否是可访问的，如果是不可访问的，需要设置为可访问 （private protected）
                        field.setAccessible(true);
                    }
                    Object object = field.get(bean);    // 传入类对象，获取类对象中该属性的值

                    mRe.put(field.getName(),object);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mRe;
    }

    public static com.alibaba.fastjson.JSONObject mapToJSON(Map<String,Object> map){
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject(map);
        return jsonObject;
    }

    public static String toJSONString(Object o){
        return JSON.toJSONString(o);
    }
}
