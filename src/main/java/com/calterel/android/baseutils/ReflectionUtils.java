/*
 * Reads or writes a named field through reflection after setAccessible(true), so private fields
 * can be reached too; pass null as obj for static fields.
 */
package com.calterel.android.baseutils;

import java.lang.reflect.Field;

public class ReflectionUtils {

    public static Object getField(Object obj, Class<?> cl, String field)
            throws NoSuchFieldException, IllegalAccessException {

        // getDeclaredField searches only cl itself, not its superclasses, so cl must be the class
        // that declares the field.
        Field localField = cl.getDeclaredField(field);
        localField.setAccessible(true);
        return localField.get(obj);
    }

    public static void setField(Object obj, Class<?> cl, String field,
                                Object value) throws NoSuchFieldException, IllegalAccessException {

        Field localField = cl.getDeclaredField(field);
        localField.setAccessible(true);
        // A value of the wrong type makes set throw IllegalArgumentException.
        localField.set(obj, value);
    }

}
