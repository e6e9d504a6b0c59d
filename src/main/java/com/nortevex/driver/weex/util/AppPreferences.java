/*
 * Holds named settings as string values under lower-cased keys, with typed setters that turn
 * booleans, ints and doubles into text and typed getters that parse the text back or return the
 * caller's default when the key is absent. Every setter and getter lower-cases the name in the
 * English locale first, so "Debug" and "DEBUG" reach the same entry.
 */
package com.nortevex.driver.weex.util;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * weex 插件 全局属性暂存
 *
 */
public class AppPreferences {

    private Bundle preferencesBundleExtras;

    /**
     * The one store behind every setter and getter; the capacity of 20 only sizes the initial
     * table.
     */
    private HashMap<String, String> prefs = new HashMap<String, String>(20);

    public void setPreferencesBundle(Bundle preferences) {
        this.preferencesBundleExtras = preferences;
    }

    public void set(String name, String value) {
        // Keys are stored lower-cased; all typed values are stored as strings
        prefs.put(name.toLowerCase(Locale.ENGLISH), value);
    }

    public void set(String name, boolean value) {
        set(name, value + "");
    }

    public void set(String name, int value) {
        set(name, value + "");
    }

    public void set(String name, double value) {
        set(name, value + "");
    }

    /**
     * Returns the live map, so changes made through it are seen by later getters.
     */
    public Map<String, String> getAll() {
        return prefs;
    }

    public boolean getBoolean(String name, boolean defaultValue) {
        name = name.toLowerCase(Locale.ENGLISH);
        String value = prefs.get(name);
        // Any stored text other than "true" in any case parses to false, not to the default.
        if (value != null) {
            return Boolean.parseBoolean(value);
        } else {
            return defaultValue;
        }
    }

    /**
     * A key stored with a null value counts as absent here.
     */
    public boolean contains(String name) {
        return getString(name, null) != null;
    }

    public int getInteger(String name, int defaultValue) {
        name = name.toLowerCase(Locale.ENGLISH);
        String value = prefs.get(name);
        // Long.decode accepts hex and octal prefixes, and the cast keeps the low 32 bits, so
        // "0xFFFFFFFF" decodes to 4294967295 and returns -1; text it cannot decode throws
        // NumberFormatException.
        if (value != null) {
            // Use Long in order to support unsigned integers
            return (int) (long) Long.decode(value);
        } else {
            return defaultValue;
        }
    }

    public double getDouble(String name, double defaultValue) {
        name = name.toLowerCase(Locale.ENGLISH);
        String value = prefs.get(name);
        // Text that is not a number throws NumberFormatException rather than falling back to the
        // default.
        if (value != null) {
            return Double.valueOf(value);
        } else {
            return defaultValue;
        }
    }

    public String getString(String name, String defaultValue) {
        name = name.toLowerCase(Locale.ENGLISH);
        String value = prefs.get(name);
        if (value != null) {
            return value;
        } else {
            return defaultValue;
        }
    }

}
