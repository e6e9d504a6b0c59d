package com.nortevex.driver.datacenter.model;

import android.content.SharedPreferences;

import com.nortevex.driver.util.StringUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The live generation's name of the session store. Global and per-user preferences and the
 * current session are those of {@link com.nortevex.driver.model.Session}, so both names share one
 * state; this class adds in-memory values, objects in the global store and batched session writes.
 */
public class Session extends com.nortevex.driver.model.Session {

    /** Values that live only as long as the process. */
    private static final Map<String, Object> TEMP_VALUES = new HashMap<String, Object>();

    private Session() {
        super(0);
    }

    public static synchronized Object getTempValue(String key) {
        return TEMP_VALUES.get(key);
    }

    public static synchronized void putTempObject(String key, Object value) {
        TEMP_VALUES.put(key, value);
    }

    public static synchronized void removeTempObject(String key) {
        TEMP_VALUES.remove(key);
    }

    public static void putGlobalObject(String key, Serializable value) {
        putGlobalString(key, value == null ? "" : StringUtil.writeObjToString(value));
    }

    public static Object getGlobalObject(String key) {
        String value = getGlobalString(key, "");
        return StringUtil.isEmpty(value) ? null : StringUtil.readObjFromString(value);
    }

    /**
     * Starts a batch of writes to the current user's preferences; null while no user is set.
     * The batch is written by {@link #closeTransaction}.
     */
    public static SharedPreferences.Editor openSPTransaction() {
        SharedPreferences preferences = getCurSessionPreferences();
        return preferences == null ? null : preferences.edit();
    }

    public static void putSessionString(SharedPreferences.Editor editor, String key, String value) {
        if (editor != null) {
            editor.putString(key, value);
        }
    }

    public static void putSessionInt(SharedPreferences.Editor editor, String key, int value) {
        if (editor != null) {
            editor.putInt(key, value);
        }
    }

    /**
     * Puts each value under its key, typed as it is; other objects are stored as their text.
     */
    public static void putSessionMap(SharedPreferences.Editor editor, Map<String, ?> values) {
        if (editor == null || values == null) {
            return;
        }
        for (Map.Entry<String, ?> entry : values.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Integer) {
                editor.putInt(entry.getKey(), (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(entry.getKey(), (Long) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(entry.getKey(), (Boolean) value);
            } else if (value instanceof Float) {
                editor.putFloat(entry.getKey(), (Float) value);
            } else {
                editor.putString(entry.getKey(), value == null ? null : value.toString());
            }
        }
    }

    public static boolean closeTransaction(SharedPreferences.Editor editor) {
        return editor != null && editor.commit();
    }
}
