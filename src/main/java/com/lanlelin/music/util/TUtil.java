package com.lanlelin.music.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates objects from the type arguments of a class's generic superclass.
 */
public class TUtil {

    /**
     * A new instance of type argument `index` of owner's generic superclass (for
     * `LoginViewModel extends BaseViewModel<LoginRepository>` and index 0: a new LoginRepository),
     * or null when there is none or it cannot be created.
     */
    public static Object getInstance(Object owner, int index) {
        try {
            Type superclass = owner.getClass().getGenericSuperclass();
            if (superclass instanceof ParameterizedType) {
                Type type = ((ParameterizedType) superclass).getActualTypeArguments()[index];
                if (type instanceof Class) {
                    return ((Class<?>) type).newInstance();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
