/*
 * Looks up points of interest with the AMap services SDK and keeps a per-order history of chosen
 * places. A keyword search runs asynchronously in the current city taken from Session. Session
 * also records the latest keyword, so that a response for an older keyword is dropped. Results are
 * converted to LocalPoiItem and handed to the caller's IResultListener. A reverse-geocode lookup
 * passes the SDK's own listener straight through. The history methods read and rewrite an order's
 * list through SearchPoiCacheSpHelper, most recent first, capped at ten entries.
 */
package com.nortevex.driver.components.map.helper;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.datacenter.session.LocalPoiItem;
import com.nortevex.driver.datacenter.session.SearchPoisCacheSession;
import com.nortevex.driver.datacenter.sp.SearchPoiCacheSpHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Poi查询
 * 
 */
public class PoiQueryHelper {

    /**
     * Results per search page; only the first page is requested.
     */
    private final static int PAGE_SIZE = 10;

    public interface IResultListener {
        void onResult(List<LocalPoiItem> searchPoiBeans);

        void onError();
    }

    /**
     * Poi搜索
     * 
     * @param context 上下文
     * @param keywords 关键字
     * @param listener 回调
     */
    public static void getPoiByKeyword(Context context, String keywords, IResultListener listener) {

        // The city comes from the Session temp value "current_city"; when it is missing an empty
        // string is passed, so no city is set.
        String currentCity = (String) Session.getTempValue("current_city");

        PoiSearch.Query query = new PoiSearch.Query(keywords, "", currentCity == null ? "" : currentCity);
        // This must be stored before the search starts, because PoiSearchManager compares its
        // keyword against this latest value when the response arrives.
        Session.putTempObject("current_keywords", keywords);
        query.setPageSize(PAGE_SIZE);
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(context, query);
        poiSearch.setOnPoiSearchListener(new PoiSearchManager(keywords, listener));
        poiSearch.searchPOIAsyn();
    }

    /**
     * 逆地理编码查询
     * 
     * @param context 上下文
     * @param latLonPoint 坐标
     * @param mListener 回调
     */
    public static void getPoiByLatlng(Context context, LatLonPoint latLonPoint, OnGeocodeSearchListener mListener) {
        // The query uses a search radius of 200 and the "autonavi" coordinate type; the result
        // goes straight to the caller's listener.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
        GeocodeSearch mGeocoderSearch = new GeocodeSearch(context);
        mGeocoderSearch.setOnGeocodeSearchListener(mListener);
        mGeocoderSearch.getFromLocationAsyn(query);
    }

    /**
     * Per-search listener that remembers the keyword it was started with.
     */
    static class PoiSearchManager implements OnPoiSearchListener {

        private String keywords;

        private final IResultListener listener;

        public PoiSearchManager(String keywords, IResultListener listener) {
            this.listener = listener;
            this.keywords = keywords;
        }


        @Override
        public void onPoiSearched(PoiResult result, int resultCode) {
            // A null result, any result code other than 1000, or an empty POI list is reported as
            // an error.
            if (result == null || resultCode != 1000 || result.getPois().isEmpty()) {
                listener.onError();
                return;
            }

            String temKeywords = (String) Session.getTempValue("current_keywords");


            // With no stored keyword, no callback is made, not even onError.
            if (TextUtils.isEmpty(temKeywords)) {
                return;
            }

            // Only the response to the most recent keyword is delivered. If "caf" and then "cafe"
            // were searched, a late "caf" response fails this check and is dropped without a
            // callback.
            if (TextUtils.equals(keywords, temKeywords)) {
                listener.onResult(parsePoiitems(result.getPois()));
            }
        }

        @Override
        public void onPoiItemSearched(PoiItem poiItem, int resultCode) {

        }

        private List<LocalPoiItem> parsePoiitems(ArrayList<PoiItem> items) {
            List<LocalPoiItem> pois = new ArrayList<LocalPoiItem>();
            for (PoiItem poiItem : items) {
                pois.add(parsePoi(poiItem));
            }
            return pois;
        }

        /**
         * Maps snippet to address and title to name; latitude and longitude are left unset when
         * the item has no point.
         */
        private LocalPoiItem parsePoi(PoiItem item) {
            LocalPoiItem bean = new LocalPoiItem();
            bean.setAddress(item.getSnippet());
            bean.setName(item.getTitle());
            LatLonPoint latLonPoint = item.getLatLonPoint();
            bean.setPoiId(item.getPoiId());
            if (latLonPoint != null) {
                bean.setLng(latLonPoint.getLongitude());
                bean.setLat(latLonPoint.getLatitude());
            }
            return bean;
        }
    }


    public static List<LocalPoiItem> getSearchPoiHistory(String orderId) {
        return SearchPoiCacheSpHelper.getList(orderId);
    }

    public static void clearAllResult(String orderId) {
        SearchPoiCacheSpHelper.clearSearchPoiHistory(orderId);
    }
    /**
     * The list is reloaded, the item is removed by equality, and the whole list is written back
     * for the order.
     */
    public static void clearResultById(String orderId, LocalPoiItem warpSearchPoiBean) {
        SearchPoisCacheSession bean = new SearchPoisCacheSession();
        List<LocalPoiItem> list = SearchPoiCacheSpHelper.getList(orderId);
        list.remove(warpSearchPoiBean);
        bean.setLocalPoiItems(list);
        SearchPoiCacheSpHelper.saveSearchPoiHistory(orderId, bean);
    }

    public static void addNewLocalPoiItem(String orderId, LocalPoiItem warpSearchPoiBean) {
        SearchPoisCacheSession bean = new SearchPoisCacheSession();
        List<LocalPoiItem> list = SearchPoiCacheSpHelper.getList(orderId);
        // An equal entry already in the list is removed first, so re-adding it moves it to the
        // front with a new date instead of repeating it.
        list.remove(warpSearchPoiBean);  // 排重
        warpSearchPoiBean.setDate(new Date());
        list.add(0, warpSearchPoiBean);
        //去掉多余的
        while (list.size() > 10) {
            list.remove(10);
        }
        bean.setLocalPoiItems(list);
        SearchPoiCacheSpHelper.saveSearchPoiHistory(orderId, bean);
    }

}
