/*
 * Keeps per-user settings (a TmsStatusConfig object, a location scan frequency and a CPU wake
 * flag) in a store that init opens under "tms_sp_" plus the user id. init must run first: until
 * then every getter returns its default and every setter does nothing. All methods share the one
 * static store, so after init with another id they read and write that user's store.
 */
package com.fenlavel.tms.utils;

import android.content.Context;

import com.fenlavel.common.SharePStore;
import com.fenlavel.common.utils.LogUtil;
import com.fenlavel.tms.bean.TmsStatusConfig;

public class TSPUtils {
    private static SharePStore sharePStore;
    private static final String USER_ID = "user_id";
    private static final String TMS_STATUS_CONFIG = "tms_status_config";
    private static final String SCAN_FREQ = "scan_freq";
    private static final String CPU_WAKE = "location_put_wake";


    public static void init(Context context, int id) {
        LogUtil.d("lcoation sp init userId" + id);
        // Reopens only when no store is open or the id saved in the current one differs, so
        // repeated calls for the same user reuse it; the id is then written into whichever store
        // is in use.
        if (null == sharePStore || getLastUserId() != id) {
            sharePStore = SharePStore.getStoreDirectName(context, "tms_sp_" + id);
        }
        saveLastUserId(id);
    }

    private static void saveLastUserId(int userId) {
        if (sharePStore == null) {
            return;
        }
        sharePStore.save(USER_ID,userId);
    }

    public static int getLastUserId() {
        if(sharePStore == null){
            return 0;
        }
        return sharePStore.getInt(USER_ID,0);
    }

    public static TmsStatusConfig getCurrentConfig() {
        if (sharePStore == null) {
            LogUtil.d("sharePStore is null");
            return null;
        }
        return (TmsStatusConfig) sharePStore.getObject(TMS_STATUS_CONFIG);
    }

    public static void saveTmsConfig(TmsStatusConfig tmsStatusConfig) {
        if (sharePStore == null) {
            return;
        }
        sharePStore.saveObjcet(TMS_STATUS_CONFIG, tmsStatusConfig);
    }


    /**
     * Defaults to 120000 (2 * 60 * 1000) both without a store and when nothing was saved.
     */
    public static int getLocationScanFreq() {
        if (sharePStore == null) {
            return  2 * 60 * 1000;
        }
        return sharePStore.getInt(SCAN_FREQ, 2 * 60 * 1000);
    }

    public static void setLocationScanFreq(int scanFreq) {
        if (sharePStore == null) {
            LogUtil.d("sharePStore is null");
            return;
        }
        sharePStore.save(SCAN_FREQ, scanFreq);
    }
    public static void  saveCpuWake(boolean isWake){
        if (sharePStore == null){
            LogUtil.d("sharePStore is null");
            return;
        }
        sharePStore.save(CPU_WAKE,isWake);
    }
    public static boolean  isCpuWake(){
        if (sharePStore == null){
            return false;
        }
        return  sharePStore.getBoolean(CPU_WAKE, false);
    }
}
