/*
 * Wraps one private SharedPreferences file, chosen by name, with typed save, get and remove calls.
 * An object is stored as one Base64 string of its Java serialization and read back the same way.
 */
package com.fenlavel.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A named SharedPreferences store; objects are kept as Base64 of their Java serialization.
 */
public class SharePStore {

    /**
     * Visible to subclasses, which the protected constructor allows.
     */
    protected SharedPreferences sp;

    protected SharePStore(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SharePStore getStoreDirectName(Context context, String name) {
        return new SharePStore(context, name);
    }

    public void save(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a get straight
        // after sees the new value.
        sp.edit().putString(key, value).apply();
    }

    public void save(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void save(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }

    public void saveObjcet(String key, Serializable obj) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(obj);
            out.close();
            // NO_WRAP keeps the text on one line, and getObject must decode with the same flag.
            // Any failure is only printed and leaves the key unchanged.
            save(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * null when nothing is saved under the key or it can't be read back.
     */
    public Object getObject(String key) {
        String value = getString(key, null);
        if (value == null) {
            return null;
        }
        try {
            // Reverses saveObjcet: Base64 back to bytes, then Java deserialization. The caller
            // casts the returned Object to the saved type.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.NO_WRAP)));
            Object obj = in.readObject();
            in.close();
            return obj;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
