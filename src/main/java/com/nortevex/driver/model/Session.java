/*
 * Keeps two layers of SharedPreferences: one app-wide default file reached through the static
 * getGlobal and putGlobal methods, and one file per user id held by the current Holder. A static
 * initializer restores the last user id and session id from the global keys did and session_id
 * into the single Session instance. updateCurSession later swaps the Holder when the user changes
 * and writes both keys back. While no valid user is set, session reads return defaults or null and
 * session writes return false. Opening a Holder for a valid user also prunes older per-user files,
 * keeping at most three besides the current one.
 */
package com.nortevex.driver.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.calterel.android.baseutils.AppUtils;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.StringUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;

/**
 * 
 * Session wrapper: global preferences plus per-user session preferences.
 * 
 */
public class Session {

    /**
     * The default preferences file, used for values not tied to a user, such as the ProductEnv
     * probe records and the api_url key.
     */
    private static final SharedPreferences GLOBALS_SHARED_PREFERENCE;

    /**
     * Package name plus "_preferences_"; each user file is this prefix plus the user id. The
     * trailing underscore keeps the default file, named package name plus "_preferences", out of
     * the pruning filter.
     */
    static final String SESSION_SHAREDPREFERENCE_PREFIX;

    private static final Session CUR;

    private Holder sessionHolder;

    static {
        // The initializer dereferences this context, so AppUtils must already hold a usable
        // context when Session is first touched.
        Context context = AppUtils.getContext();
        GLOBALS_SHARED_PREFERENCE = PreferenceManager.getDefaultSharedPreferences(context);
        SESSION_SHAREDPREFERENCE_PREFIX = context.getPackageName() + "_preferences_";
        int did = Session.getGlobalInt("did", 0);
        String sessionId = Session.getGlobalString("session_id", "");
        // With did 0 the holder opens no file, and the setSessionId call below only logs and keeps
        // the empty id.
        CUR = new Session(did);
        CUR.sessionHolder.setSessionId(sessionId);
    }

    public static Session cur() {
        return CUR;
    }

    public static String getCurSessionId() {
        return cur().sessionHolder.getSessionId();
    }

    public static boolean isCurSessionIdValid() {
        return cur().sessionHolder.isSessioinValid();
    }

    public static int getCurUserId() {
        return cur().sessionHolder.getUserId();
    }

    public static boolean isCurUserValid() {
        return cur().sessionHolder.isUserValid();
    }
    
    public static void updateCurSession(int userId, String sessionId) {
        // The holder is replaced only when the user id changes; the same user keeps the already
        // opened file, and a new holder starts with an empty session id until it is set below.
        if (cur().sessionHolder.getUserId() != userId) {
            cur().initializeHolder(userId);
        }
        // When userId is 0 the holder ignores the id, but both global keys below are still
        // written.
        cur().sessionHolder.setSessionId(sessionId);
        
        Session.putGlobalString("session_id", sessionId);
        Session.putGlobalInt("did", userId);
    }

    public static String getGlobalString(String key, String defValue) {
        return GLOBALS_SHARED_PREFERENCE.getString(key, defValue);
    }

    public static int getGlobalInt(String key, int defValue) {
        return GLOBALS_SHARED_PREFERENCE.getInt(key, defValue);
    }

    public static boolean getGlobalBoolean(String key, boolean defValue) {
        return GLOBALS_SHARED_PREFERENCE.getBoolean(key, defValue);
    }

    public static long getGlobalLong(String key, long defValue) {
        return GLOBALS_SHARED_PREFERENCE.getLong(key, defValue);
    }

    public static float getGlobalFloat(String key, float defValue) {
        return GLOBALS_SHARED_PREFERENCE.getFloat(key, defValue);
    }

    /**
     * Writes use apply, so memory updates at once and the disk write happens in the background;
     * putting a null string removes the key, which is how ProductEnv clears its records.
     */
    public static void putGlobalString(String key, String defValue) {
        GLOBALS_SHARED_PREFERENCE.edit().putString(key, defValue).apply();
    }

    public static void putGlobalInt(String key, int defValue) {
        GLOBALS_SHARED_PREFERENCE.edit().putInt(key, defValue).apply();
    }

    public static void putGlobalBoolean(String key, boolean defValue) {
        GLOBALS_SHARED_PREFERENCE.edit().putBoolean(key, defValue).apply();
    }

    public static void putGlobalLong(String key, long defValue) {
        GLOBALS_SHARED_PREFERENCE.edit().putLong(key, defValue).apply();
    }

    public static void putGlobalFloat(String key, float defValue) {
        GLOBALS_SHARED_PREFERENCE.edit().putFloat(key, defValue).apply();
    }

    public static String getSessionString(String key, String defValue) {
        return cur().sessionHolder.getString(key, defValue);
    }

    public static boolean getSessionBoolean(String key, boolean defValue) {
        return cur().sessionHolder.getBoolean(key, defValue);
    }

    public static int getSessionInt(String key, int defValue) {
        return cur().sessionHolder.getInt(key, defValue);
    }

    public static long getSessionLong(String key, long defValue) {
        return cur().sessionHolder.getLong(key, defValue);
    }

    public static float getSessionFloat(String key, float defValue) {
        return cur().sessionHolder.getFloat(key, defValue);
    }

    public static Object getSessionObject(String key) {
        return cur().sessionHolder.getObject(key);
    }

    public static boolean putSessionString(String key, String defValue) {
        return cur().sessionHolder.putString(key, defValue);
    }

    public static boolean putSessionBoolean(String key, boolean defValue) {
        return cur().sessionHolder.putBoolean(key, defValue);
    }

    public static boolean putSessionInt(String key, int defValue) {
        return cur().sessionHolder.putInt(key, defValue);
    }

    public static boolean putSessionLong(String key, long defValue) {
        return cur().sessionHolder.putLong(key, defValue);
    }

    public static boolean putSessionFloat(String key, float defValue) {
        return cur().sessionHolder.putFloat(key, defValue);
    }

    public static boolean putSessionObject(String key, Serializable defValue) {
        return cur().sessionHolder.putObject(key, defValue);
    }

    /**
     * Only the static initializer builds an instance here; user changes later replace the holder
     * rather than the Session.
     */
    protected Session(int userId) {
        initializeHolder(userId);
    }

    /**
     * The current user's preference file, null while no valid user is set.
     */
    protected static SharedPreferences getCurSessionPreferences() {
        return cur().sessionHolder.sessionSharedPreference;
    }

    private void initializeHolder(int userId) {
        this.sessionHolder = new Holder(userId);
    }

    /**
     * 多账户支持，对SP的获取与存取做一层封装。
     * 对SP的对应文件，做LRU清理，最近使用3个以内为有效。 
     */
    public static class Holder {

        /**
         * 超过这个份数后，后续sp应该删除:<br>
         * 从第 MAX_EXPIRED_SESSION + 1 份开始需要删除<br>
         */
        public static final int MAX_EXPIRED_SESSION = 3;

        /**
         * Zero means no user; this value fixes the holder's file name for its whole life.
         */
        private final int userId;

        /**
         * Never null: setSessionId turns null into an empty string.
         */
        private String sessionId = "";

        /**
         * Stays null when userId is 0, and every getter and putter checks for that.
         */
        private SharedPreferences sessionSharedPreference;

        Holder(int userId) {
            this.userId = userId;
            initSessionSharedPreference();
        }

        public int getUserId() {
            return userId;
        }

        public boolean isUserValid() {
            return userId != 0;
        }

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            // A holder without a user keeps its empty session id, so isSessioinValid stays false.
            if (!isUserValid()) {
                LogUtil.w(String.format("setSessionId be called but the holder`s user invalid! userId=%s,"
                        + " param.sessionId=%s", userId, sessionId));
                return;
            }
            this.sessionId = sessionId == null ? "" : sessionId;
        }

        public boolean isSessioinValid() {
            return !StringUtil.isEmptyOrWhite(sessionId);
        }

        private void initSessionSharedPreference() {
            // Only a valid user gets a file, and pruning runs each time one is opened, so repeated
            // user switches keep the number of user files bounded.
            if (isUserValid()) {
                this.sessionSharedPreference = AppUtils.getContext().getSharedPreferences(
                        SESSION_SHAREDPREFERENCE_PREFIX + generateFileSuffix(String.valueOf(userId)), Context.MODE_PRIVATE);
                manageExpiredSession();
            }
        }

        /**
         * LRU: 去除多余的其他用户SessionHolder对应的SP文件
         */
        private void manageExpiredSession() {
            try {
                Context context = AppUtils.getContext();
                // Preference files live in shared_prefs, next to the files directory inside the
                // app's data directory.
                File data_dir = new File(context.getFilesDir().getParent(), "shared_prefs");
                if (data_dir.exists()) {
                    final String suffix = generateFileSuffix(String.valueOf(userId)) + ".xml";
                    // Selects every per-user file except the current user's. Names are compared
                    // exactly, so the current user 1 does not shield user 12's file.
                    File[] shared_sps = data_dir.listFiles(new FilenameFilter() {
                        @Override
                        public boolean accept(File dir, String filename) {
                            if (filename.startsWith(SESSION_SHAREDPREFERENCE_PREFIX)) {
                                if (!filename.equals(SESSION_SHAREDPREFERENCE_PREFIX + suffix)) {
                                    return true;
                                }
                            }
                            return false;
                        }
                    });

                    // Up to three other users' files are kept. For example, with five others
                    // present the two least recently modified are deleted, leaving four user files
                    // including the current one.
                    if (shared_sps != null && shared_sps.length > MAX_EXPIRED_SESSION) {

                        // newest first
                        Arrays.sort(shared_sps, new Comparator<File>() {
                            @Override
                            public int compare(File lhs, File rhs) {
                                long l = lhs.lastModified();
                                long r = rhs.lastModified();
                                // Positive when rhs is newer, so newer files sort first; the
                                // object sort is stable, so files with equal times keep their
                                // listing order.
                                return r > l ? 1 : (r < l ? -1 : 0);
                            }
                        });

                        for (int i = MAX_EXPIRED_SESSION, len = shared_sps.length; i < len; ++i) {
                            // A failed delete is only logged, and the loop moves on to the next
                            // file.
                            if (!shared_sps[i].delete()) {
                                LogUtil.w("delete failed! file=" + shared_sps[i].getAbsolutePath());
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any pruning error is logged and swallowed, so the user's file stays open and
                // usable.
                LogUtil.e(e);
            }
        }

        /**
         * Identity mapping used by both the file name and the pruning filter; any change must
         * affect both the same way so the current file still matches.
         */
        private static String generateFileSuffix(String originId) {
            return originId;
        }

        public String getString(String key, String defV) {
            // Without a user file every read returns the caller's default.
            return sessionSharedPreference != null ? sessionSharedPreference.getString(key, defV) : defV;
        }

        public int getInt(String key, int defV) {
            return sessionSharedPreference != null ? sessionSharedPreference.getInt(key, defV) : defV;
        }

        public long getLong(String key, long defV) {
            return sessionSharedPreference != null ? sessionSharedPreference.getLong(key, defV) : defV;
        }

        public float getFloat(String key, float defV) {
            return sessionSharedPreference != null ? sessionSharedPreference.getFloat(key, defV) : defV;
        }

        public boolean getBoolean(String key, boolean defV) {
            return sessionSharedPreference != null ? sessionSharedPreference.getBoolean(key, defV) : defV;
        }

        public boolean putString(String key, String defV) {
            if (sessionSharedPreference != null) {
                SharedPreferences.Editor editor = sessionSharedPreference.edit();
                editor.putString(key, defV);
                // apply queues the disk write, so true only means the editor accepted the change;
                // a disk failure is not reported.
                editor.apply();
                return true;
            }
            return false;
        }

        public boolean putInt(String key, int defV) {
            if (sessionSharedPreference != null) {
                SharedPreferences.Editor editor = sessionSharedPreference.edit();
                editor.putInt(key, defV);
                editor.apply();
                return true;
            }
            return false;
        }

        public boolean putBoolean(String key, boolean defV) {
            if (sessionSharedPreference != null) {
                SharedPreferences.Editor editor = sessionSharedPreference.edit();
                editor.putBoolean(key, defV);
                editor.apply();
                return true;
            }
            return false;
        }

        public boolean putLong(String key, long defV) {
            if (sessionSharedPreference != null) {
                SharedPreferences.Editor editor = sessionSharedPreference.edit();
                editor.putLong(key, defV);
                editor.apply();
                return true;
            }
            return false;
        }

        public boolean putFloat(String key, float defV) {
            if (sessionSharedPreference != null) {
                SharedPreferences.Editor editor = sessionSharedPreference.edit();
                editor.putFloat(key, defV);
                editor.apply();
                return true;
            }
            return false;
        }

        public boolean putObject(String key, Serializable defV) {
            // A null value is refused rather than stored, and so is any write made while no user
            // file exists.
            if (defV == null || sessionSharedPreference == null) {
                return false;
            }

            SharedPreferences.Editor editor = sessionSharedPreference.edit();
            String nullJsonString = StringUtil.writeObjToString(defV);
            editor.putString(key, nullJsonString);
            // Unlike the other putters this uses commit, so it blocks the caller and its result
            // reflects whether the write succeeded.
            return editor.commit();
        }

        public Object getObject(String key) {
            if (sessionSharedPreference != null) {
                String nullJsonString = sessionSharedPreference.getString(key, "");
                // A missing key reads as an empty string and yields null, as does a holder without
                // a file; the stored string must be one that writeObjToString produced.
                if (!StringUtil.isEmpty(nullJsonString)) {
                    return StringUtil.readObjFromString(nullJsonString);
                }
            }
            return null;
        }

    }
}
