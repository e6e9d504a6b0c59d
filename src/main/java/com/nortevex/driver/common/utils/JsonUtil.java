/*
 * Null-tolerant readers for org.json and fastjson values. Each helper checks that the container
 * exists and holds the key or index, then reads with the library getter. On any exception it
 * prints the stack trace and returns a fixed default (0, 0.0, false, empty string or null) instead
 * of throwing.
 */
package com.nortevex.driver.common.utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtil {

    public static boolean isJsonArrayNull(JSONArray jsonarray) {
        // True for a null or empty array.
        if (jsonarray == null || jsonarray.length() <= 0) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isFastJsonArrayNull(com.alibaba.fastjson.JSONArray jsonarray) {
        if (jsonarray == null || jsonarray.size() <= 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 根据提供的key，获取值
     */
    public static <T> T getJsonValue(JSONObject jsonobject, String aKey, T defaultValue) {
        // has() is also true for a key mapped to JSONObject.NULL. opt then returns that sentinel,
        // not defaultValue.
        if (jsonobject != null && jsonobject.has(aKey)) {
            try {
                return (T) jsonobject.opt(aKey);
            } catch (Exception e) {
                e.printStackTrace();
                return defaultValue;
            }
        }
        return defaultValue;

    }

    /**
     * 根据提供的key，获取int 值，默认返回为0
     */
    public static int getJsonInt(JSONObject jsonobject, String aKey) {
        int result = 0;

        if (jsonobject != null && jsonobject.has(aKey)) {
            try {
                // getInt also converts numeric strings and truncates doubles, so "12.7" gives 12.
                // A value like "abc" throws and leaves the result at 0.
                result = jsonobject.getInt(aKey);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return result;
    }

    /**
     * 根据提供的key，获取double 值，默认返回为0.0
     */
    public static double getJsonDouble(JSONObject jsonobject, String aKey) {
        double result = 0.0;

        if (jsonobject != null && jsonobject.has(aKey)) {
            try {
                result = jsonobject.getDouble(aKey);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return result;
    }

    /**
     * 根据提供的key，获取boolean 值，默认返回为false
     */
    public static boolean getJsonBoolean(JSONObject jsonobject, String aKey) {
        boolean result = false;
        if (jsonobject != null && jsonobject.has(aKey)) {
            try {
                // getBoolean accepts real booleans and the strings "true" or "false" in any case.
                // Any other value throws, and the result stays false.
                result = jsonobject.getBoolean(aKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 根据提供的key，获取long 值，默认返回为0
     */
    public static long getJsonLong(JSONObject jsonobject, String aKey) {
        long result = 0;
        if (jsonobject != null && jsonobject.has(aKey)) {
            try {
                result = jsonobject.getLong(aKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 根据提供的key，获取值string 如果key 不存在或取值失败，则返回空字符串，而不是null
     */
    public static String getJsonString(JSONObject jsonobject, String aKey) {
        String result = "";

        if (jsonobject != null && jsonobject.has(aKey)) {
            try {
                // Non-string values come back in string form, so the number 5 gives "5". An empty
                // result means the key was absent or the read failed.
                result = jsonobject.getString(aKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 获取json array 对应下标的字符串，如果不存在，则返回空字符串而不是null
     */
    public static String getJsonString(JSONArray jsonarray, int index) {
        String result = "";

        // The index must be below the array length. A negative index throws inside the try and
        // leaves the empty string.
        if (jsonarray != null && jsonarray.length() > index) {
            try {
                result = jsonarray.getString(index);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 根据提供的key值，返回对应的json 对象
     */
    public static JSONObject getJsonObject(JSONObject jsonobject, String aKey) {
        JSONObject result = null;
        if (jsonobject != null && jsonobject.has(aKey)) {
            try {
                // A key whose value is not an object, such as a string, throws and yields null.
                result = jsonobject.getJSONObject(aKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 获取json array 对应下标的json 对象
     */
    public static JSONObject getJsonObject(JSONArray jsonarray, int index) {
        JSONObject result = null;
        // Only emptiness is checked here. An out-of-range index throws JSONException inside the
        // try, so the result stays null.
        if (jsonarray != null && jsonarray.length() > 0) {
            try {
                result = jsonarray.getJSONObject(index);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 根据提供的key值，返回对应的json 数组对象
     */
    public static JSONArray getJsonArray(JSONObject jsonobject, String aKey) {
        JSONArray result = null;
        if (jsonobject != null && jsonobject.has(aKey)) {
            try {
                // A value that is not an array throws, and null is returned.
                result = jsonobject.getJSONArray(aKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
