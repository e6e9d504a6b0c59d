/*
 * Thin wrapper over SharePStore that batches writes through a SharedPreferences Editor. A caller
 * gets an editor from openTransaction and passes it to save or saveMap. It then calls
 * closeTransaction so that apply commits the writes.
 */
package com.nortevex.driver.datacenter.sp;

import android.content.Context;
import android.content.SharedPreferences.Editor;

import com.fenlavel.common.SharePStore;
import com.nortevex.driver.util.StringUtil;

import java.io.Serializable;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 本地存储
 */
public class YNSharePStore extends SharePStore {

    public static YNSharePStore getStoreDirectName(Context context, String name) {
        return new YNSharePStore(context, name);
    }

    public static YNSharePStore getStore(Context context, String storeName) {
        // The package name with its dots replaced by underscores is prefixed to the store name, so
        // "a.b.c" with "x" gives the file name "a_b_cx".
        return YNSharePStore.getStoreDirectName(context, context.getPackageName().replace(".", "_") + storeName);
    }

    private YNSharePStore(Context context, String name) {
        super(context, name);
    }

    /**
     * Only stages the value on the given editor; nothing persists until closeTransaction is called
     * with that same editor.
     */
    public void save(Editor editor, String key, String str) {
        editor.putString(key, str);
    }

    public void save(Editor editor, String key, int value) {
        editor.putInt(key, value);
    }

    public void saveMap(Editor editor, Map<String, Object> map) {
        for (Entry<String, Object> entry : map.entrySet()) {
            // Each map value is cast to Serializable before being turned into a string, so a value
            // that isn't Serializable makes the cast throw.
            editor.putString(entry.getKey(), StringUtil.writeObjToString((Serializable) entry.getValue()));
        }

    }

    public Editor openTransaction() {
        return sp.edit();
    }

    public void closeTransaction(Editor editor) {
        // apply writes in memory at once and saves to disk in the background, without reporting
        // failure.
        editor.apply();
    }

}
