// Stand-in for a piece of the analytics SDK whose device-info report app.report.DeviceInfoReportCallback
// belongs to: the SDK's preferences, one SharedPreferences file.
package storage;

import android.content.Context;

public class SharedPrefs {

    private static final String NAME = "sdk_report_prefs";

    /** Longs, booleans and ints keep their type; any other value is stored as its text. */
    public static void put(Context context, String key, Object value) {
        android.content.SharedPreferences.Editor editor = context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
        if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }
}
