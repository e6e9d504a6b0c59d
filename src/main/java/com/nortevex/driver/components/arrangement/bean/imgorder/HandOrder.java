/*
 * Holds one order awaiting acceptance, as parsed from a server JSON response. fastjson maps each
 * snake_case key onto the field carrying the matching @JSONField name, while id and cuid map by
 * their own names. The class has no logic of its own: every getter returns exactly what was last
 * set. The int flag and time fields stay at 0, and the String fields stay null, when a key is
 * missing from the JSON.
 */
package com.nortevex.driver.components.arrangement.bean.imgorder;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * 待接单
 *
 */
public class HandOrder extends BaseBean {
    /** id */
    private long id;
    /**
     * Read from the origin_id key and kept as a String, unlike the long id above; it is null when
     * the response omits it, so callers should null-check before use.
     */
    @JSONField(name = "origin_id")
    private String originId;
    /** 客户ID */
    private int cuid;
    /** 收货人 */
    @JSONField(name = "dp_contact_name")
    private String dpContactName;
    /** 收货人电话 */
    @JSONField(name = "dp_contact_mobile")
    private String dpContactMobile;
    /**
     * Read from dp_backup_mobile and null when absent; nothing in this class falls back to
     * dpContactMobile when it is empty.
     */
    @JSONField(name = "dp_backup_mobile")
    private String dpBackupMobile;
    /** 地址 */
    @JSONField(name = "dp_address")
    private String dpAddress;
    /** 是否是重要订单 */
    @JSONField(name = "is_important")
    private int isImportant;
    /**是否是代收货款*/
    @JSONField(name = "is_cod")
    private int isCod;
    /** 发单日期 */
    @JSONField(name = "order_send_day")
    private int orderSendDay;
    /**
     * dpRtaStart and dpRtaEnd are plain ints copied from dp_rta_start and dp_rta_end; this class
     * does not check that the start is at most the end, and both read 0 when missing.
     */
    @JSONField(name = "dp_rta_start")
    private int dpRtaStart;
    @JSONField(name = "dp_rta_end")
    private int dpRtaEnd;
    /** 定位经度 */
    @JSONField(name = "dp_longitude")
    private String dpLongitude;
    /** 定位纬度 */
    @JSONField(name = "dp_latitude")
    private String dpLatitude;
    /** 坐标系 */
    @JSONField(name = "dp_coord_sys")
    private int dpCoordSys;
    /** 订单状态 */
    @JSONField(name = "order_status")
    private int orderStatus;
    /** 订单是否可以编辑 */
    @JSONField(name = "is_order_editable")
    private int isOrderEditable;
    /** 订单是否可以删除 */
    @JSONField(name = "is_order_could_be_delete")
    private int isOrderCouldBeDelete;
    public long getId() {
        return id;
    }
    public void setId(long id) {
        this.id = id;
    }
    public String getOriginId() {
        return originId;
    }
    public void setOriginId(String originId) {
        this.originId = originId;
    }
    public int getCuid() {
        return cuid;
    }
    public void setCuid(int cuid) {
        this.cuid = cuid;
    }
    public String getDpContactName() {
        return dpContactName;
    }
    public void setDpContactName(String dpContactName) {
        this.dpContactName = dpContactName;
    }
    public String getDpContactMobile() {
        return dpContactMobile;
    }
    public void setDpContactMobile(String dpContactMobile) {
        this.dpContactMobile = dpContactMobile;
    }
    public String getDpBackupMobile() {
        return dpBackupMobile;
    }
    public void setDpBackupMobile(String dpBackupMobile) {
        this.dpBackupMobile = dpBackupMobile;
    }
    public String getDpAddress() {
        return dpAddress;
    }
    public void setDpAddress(String dpAddress) {
        this.dpAddress = dpAddress;
    }
    /**
     * The is_important, is_cod, is_order_editable and is_order_could_be_delete flags arrive as
     * ints, not booleans, so callers compare them against numbers; the getter names keep the is
     * prefix from the JSON keys.
     */
    public int getIsImportant() {
        return isImportant;
    }
    public void setIsImportant(int isImportant) {
        this.isImportant = isImportant;
    }
    public int getIsCod() {
        return isCod;
    }
    public void setIsCod(int isCod) {
        this.isCod = isCod;
    }
    /**
     * The send day is an int, not a date object, and this class does no parsing or formatting of
     * it.
     */
    public int getOrderSendDay() {
        return orderSendDay;
    }
    public void setOrderSendDay(int orderSendDay) {
        this.orderSendDay = orderSendDay;
    }
    public int getDpRtaStart() {
        return dpRtaStart;
    }
    public void setDpRtaStart(int dpRtaStart) {
        this.dpRtaStart = dpRtaStart;
    }
    public int getDpRtaEnd() {
        return dpRtaEnd;
    }
    public void setDpRtaEnd(int dpRtaEnd) {
        this.dpRtaEnd = dpRtaEnd;
    }
    /**
     * Coordinates stay Strings exactly as received, so any numeric use needs parsing by the
     * caller; dpCoordSys says which coordinate system they belong to.
     */
    public String getDpLongitude() {
        return dpLongitude;
    }
    public void setDpLongitude(String dpLongitude) {
        this.dpLongitude = dpLongitude;
    }
    public String getDpLatitude() {
        return dpLatitude;
    }
    public void setDpLatitude(String dpLatitude) {
        this.dpLatitude = dpLatitude;
    }
    public int getDpCoordSys() {
        return dpCoordSys;
    }
    public void setDpCoordSys(int dpCoordSys) {
        this.dpCoordSys = dpCoordSys;
    }
    /**
     * The status is the raw int from order_status; no constants or range checks for its values
     * live here.
     */
    public int getOrderStatus() {
        return orderStatus;
    }
    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }
    public int getIsOrderEditable() {
        return isOrderEditable;
    }
    public void setIsOrderEditable(int isOrderEditable) {
        this.isOrderEditable = isOrderEditable;
    }
    public int getIsOrderCouldBeDelete() {
        return isOrderCouldBeDelete;
    }
    public void setIsOrderCouldBeDelete(int isOrderCouldBeDelete) {
        this.isOrderCouldBeDelete = isOrderCouldBeDelete;
    }


    
}
