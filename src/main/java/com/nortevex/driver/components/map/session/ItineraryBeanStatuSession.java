/*
 * Mutable holder tying an ItineraryBean to a trip id, an event status and a document id. Every
 * field is set in the constructor and can be replaced through its setter, and values are stored
 * without checks, so null beans or any int codes pass through.
 */
package com.nortevex.driver.components.map.session;

import com.nortevex.driver.components.arrangement.bean.ItineraryBean;

public class ItineraryBeanStatuSession {

    private ItineraryBean itineraryBean; // 对应每个订单状态时的行程的数据
    private long tmsId; // 行程id
    private int transId; // 签收单 回单 发票 id
    private int eventStatus; // 订单状态

    /**
     * Parameter order is bean, tmsId, eventStatus, transId, unlike the field order; the last two
     * are both int, so swapping them at a call site compiles silently.
     */
    public ItineraryBeanStatuSession(ItineraryBean itineraryBean, long tmsId, int eventStatus, int transId) {
        super();
        this.itineraryBean = itineraryBean;
        this.tmsId = tmsId;
        this.eventStatus = eventStatus;
        this.transId = transId;
    }

    public void setItineraryBean(ItineraryBean itineraryBean) {
        this.itineraryBean = itineraryBean;
    }

    public ItineraryBean getItineraryBean() {
        return itineraryBean;
    }

    public long getTmsId() {
        return tmsId;
    }

    public void setTmsId(long tmsId) {
        this.tmsId = tmsId;
    }

    public void setEventStatus(int eventStatus) {
        this.eventStatus = eventStatus;
    }

    public void setTransId(int transId) {
        this.transId = transId;
    }

    public int getEventStatus() {
        return eventStatus;
    }

    public int getTransId() {
        return transId;
    }

}
