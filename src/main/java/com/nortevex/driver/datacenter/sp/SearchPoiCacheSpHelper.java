/*
 * Keeps search place history in a local store named with the suffix "search_poi_history". Each
 * entry is keyed by the current session id joined to a keyword, so histories are kept apart per
 * session and keyword. Saving turns the whole SearchPoisCacheSession into a string with
 * StringUtil. Reading turns that string back into the session and returns its list.
 */
package com.nortevex.driver.datacenter.sp;

import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.datacenter.session.LocalPoiItem;
import com.nortevex.driver.datacenter.session.SearchPoisCacheSession;
import com.nortevex.driver.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索地点历史本地存储
 *
 */
public class SearchPoiCacheSpHelper {

    private static YNSharePStore getDefaultStore() {
        return YNSharePStore.getStore(DriverApplication.getAppContext(), "search_poi_history");
    }

    /**
     * 保存session
     */
    public static void saveSearchPoiHistory(String keyword, SearchPoisCacheSession searchPoisCacheSession) {
        getDefaultStore().save(getPrimaryKey(keyword), StringUtil.writeObjToString(searchPoisCacheSession));
    }

    public static List<LocalPoiItem> getList(String keyword) {
        // The default is an empty string, so a missing key goes through readObjFromString. If that
        // yields null, a new empty list is returned instead of null.
        SearchPoisCacheSession searchPoisCacheSession = (SearchPoisCacheSession) StringUtil.readObjFromString(getDefaultStore().getString(getPrimaryKey(keyword), ""));
        return searchPoisCacheSession == null ? new ArrayList<LocalPoiItem>() : searchPoisCacheSession.getList();
    }
    public static void clearSearchPoiHistory(String keywork){
        getDefaultStore().remove(getPrimaryKey(keywork));
    }

    private static String getPrimaryKey(String keyword){
         // Example: session id "7" and keyword "home" give the key "7_home". A null keyword still
         // works and gives "7_null".
         return Session.getCurSessionId()+"_"+keyword;
    }

}
