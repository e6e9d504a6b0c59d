/*
 * Serializable holder for the list of cached search places, which SearchPoiCacheSpHelper writes to
 * and reads back from a string.
 */
package com.nortevex.driver.datacenter.session;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索地点历史缓存数据
 */
public class SearchPoisCacheSession implements Serializable {

    private List<LocalPoiItem> localPoiItems;

    /**
     * Returns the stored list as set, so it can be null if nothing was ever set.
     */
    public List<LocalPoiItem> getList() {
        return localPoiItems;
    }

    public void setLocalPoiItems(List<LocalPoiItem> localPoiItems) {
        this.localPoiItems = localPoiItems;
    }

}
