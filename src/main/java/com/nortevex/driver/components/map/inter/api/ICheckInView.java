/*
 * Check-in screen callbacks: refreshData passes the view an AMap Marker with its itinerary order
 * to redraw, and showConfirmDialog is re-declared from IBaseApiView unchanged.
 */
package com.nortevex.driver.components.map.inter.api;

import com.amap.api.maps.model.Marker;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean.ItineraryOrderBean;
import com.nortevex.driver.components.map.inter.IBaseApiView;

public interface ICheckInView extends IBaseApiView {

    /**
     * 刷新点亮状态
     * 
     * @param mMarker
     * @param itineraryOrderBean
     */
    void refreshData(Marker mMarker, ItineraryOrderBean itineraryOrderBean);

    /**
     * 上货后生成的订单号
     * 
     * @param msg
     */
    @Override
    void showConfirmDialog(String msg);

}
