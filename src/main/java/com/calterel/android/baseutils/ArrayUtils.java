/*
 * Static helpers for arrays, collections and plain objects: a null check over varargs, a
 * membership test on an object array, an emptiness test that accepts collections, maps and arrays
 * alike, and a reflective merge that builds a copy of one object with another object's non-null
 * field values laid over it. The methods share no state and can be called in any order.
 */
package com.calterel.android.baseutils;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Map;

public class ArrayUtils {
    /**
     * 判断vo实体是否包含null对象
     */
    public static boolean containNull(Object... objects) {
        // Stops at the first null element; with no arguments the loop never runs and false is
        // returned.
        for (Object o : objects) {
            if (o == null) {
                return true;
            }
        }
        return false;
    }


    /**
     * 判断Object 是否在Object
     *
     * @param str 要查找的对象
     * @param arr 被查找的数组
     */
    public static boolean arrayContain(Object str, Object[] arr) {
        if (str == null || arr == null || arr.length == 0) {
            return false;
        }
        for (int i = 0; i < arr.length; i++) {
            // Matching calls str.equals on each element, so null elements in arr simply fail to
            // match.
            if (str.equals(arr[i]))
                return true;
        }
        return false;
    }

    /**
     * 将 newObj 中非Null属性覆盖到oldObj
     */
    public static Object updateObject(Object oldObj, Object newObj) {
        // Null on either side yields null rather than either object, and equal objects yield
        // oldObj itself with no copy made.
        if (newObj == null || oldObj == null) return null;
        if (newObj.equals(oldObj)) return oldObj;
        Object result = oldObj;
        final Class oldObjClass = oldObj.getClass();
        if (!newObj.getClass().isAssignableFrom(oldObjClass)) return oldObj;
        try {
            // A fresh instance is built with the no-arg constructor and oldObj is never written
            // to. Only fields declared directly on oldObj's class are copied. Fields that are null
            // in newObj take oldObj's values.
            result = oldObjClass.newInstance();
            for (Field f : oldObjClass.getDeclaredFields()) {
                f.setAccessible(true);
                Object temp = f.get(newObj);
                if (temp != null) {
                    f.set(result, temp);
                } else if (!Modifier.isStatic(f.getModifiers())) {
                    f.set(result, f.get(oldObj));
                }
            }
        } catch (Exception e) {
            // On any reflection failure the error is logged and result is returned as it stands,
            // either oldObj or a partly filled new instance.
            LogUtils.e(e);
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public static boolean isCollectionEmpty(Object collection) {
        if (collection == null) {
            return true;
        }
        // Collections and maps count as empty at size zero; arrays are measured through
        // java.lang.reflect.Array, so primitive arrays such as int[] work too.
        if (collection instanceof Collection<?>) {
            if (((Collection<Object>) collection).size() > 0) {
                return false;
            }
        } else if (collection instanceof Map<?, ?>) {
            if (((Map<Object, Object>) collection).size() > 0) {
                return false;
            }
        } else if (collection.getClass().isArray()) {
            if (Array.getLength(collection) > 0) {
                return false;
            }
        } else {
            // Any other type is logged and reported as empty, the same answer as for null.
            LogUtils.e("传入了非类集框架对象");
            return true;
        }
        return true;
    }
}
