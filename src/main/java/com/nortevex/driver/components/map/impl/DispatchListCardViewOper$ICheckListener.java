package com.nortevex.driver.components.map.impl;

import android.widget.TextView;

import com.amap.api.maps.model.Marker;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean$ItineraryOrderBean;

/**
 * Callbacks for the card's buttons. Marker arguments may be null once the marker has been
 * collected.
 */
public interface DispatchListCardViewOper$ICheckListener {
    /**
     * 签到点击
     * 
     * @param bean
     * @param weakRefMarker
     */
    public void onCheck(ItineraryBean$ItineraryOrderBean bean, Marker weakRefMarker);

    /**
     * 仓库点击
     * 
     * @param btnCheck
     */
    public void onWarehouse(TextView btnCheck);

    /**
     * 未回单点击
     * 
     * @param bean
     * @param marker
     */
    public void onUnReceipt(ItineraryBean$ItineraryOrderBean bean, Marker marker);

    /**
     * 已回单点击
     * 
     * @param bean
     */
    public void onReceipted(ItineraryBean$ItineraryOrderBean bean);

}
