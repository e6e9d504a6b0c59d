/*
 * Holds pre-job training details for one task, parsed by fastjson. These cover the task type,
 * customer, delivery time, two manager objects, and the warehouse's city, location, address, name,
 * contact mobile and coordinates. Every value is stored exactly as received and exposed through a
 * plain getter and setter, with no checks or conversions.
 */
package com.nortevex.driver.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.common.bean.BidManagerBean;
import com.nortevex.driver.components.arrangement.bean.FccManagerBean;

public class SopPreJobTrainingBean extends BaseBean {
    private static final long serialVersionUID = -4172016076066438005L;
    /**
     * 任务类型
     */
    private int type;
    /**
     * 任务类型
     */
    @JSONField(name = "type_display")
    private String typeDisplay;

    /**
     * 客户
     */
    @JSONField(name = "customerName")
    private String customer_name;

    /**
     * 交货时间
     */
    @JSONField(name = "start_time_display")
    private String startTimeDisplay;

    /**
     * 运营经理
     */
    @JSONField(name = "fccMgr")
    private FccManagerBean fcc_mgr;

    /**
     * 实发城市
     */
    @JSONField(name = "wcity")
    private String wCity;

    /**
     * 实发详细位置
     */
    @JSONField(name = "wloc")
    private String wLoc;

    /**
     * 实发地址
     */
    @JSONField(name = "waddr")
    private String wAddr;

    /**
     * 实发仓库名称
     */
    @JSONField(name = "wname")
    private String wName;

    /**
     * 仓库联系人手机
     */
    @JSONField(name = "wh_mobile")
    private String whMobile;

    /**
     * 仓库经纬度
     */
    @JSONField(name = "wh_jw")
    private double[] whJw;
    /**
     * 调度经理
     */
    @JSONField(name = "bid_mgr")
    private BidManagerBean bidMgr;


    
    /**
     * type holds the numeric task type and typeDisplay its text. The two are set independently.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The JSON key for this field is customerName while the Java field is customer_name. The
     * annotation value, not the field name, decides which key fills it.
     */
    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    /**
     * fcc_mgr follows the same pattern as customer_name and is filled from the key fccMgr.
     */
    public FccManagerBean getFcc_mgr() {
        return fcc_mgr;
    }

    public void setFcc_mgr(FccManagerBean fcc_mgr) {
        this.fcc_mgr = fcc_mgr;
    }

    public String getTypeDisplay() {
        return typeDisplay;
    }

    public void setTypeDisplay(String typeDisplay) {
        this.typeDisplay = typeDisplay;
    }

    public String getStartTimeDisplay() {
        return startTimeDisplay;
    }

    public void setStartTimeDisplay(String startTimeDisplay) {
        this.startTimeDisplay = startTimeDisplay;
    }

    /**
     * The w-prefixed warehouse fields are read from lowercase keys such as wcity and wloc. Their
     * accessors are named getwCity and setwCity, so the annotation on each field is what ties it
     * to its key.
     */
    public String getwCity() {
        return wCity;
    }

    public void setwCity(String wCity) {
        this.wCity = wCity;
    }

    public String getwLoc() {
        return wLoc;
    }

    public void setwLoc(String wLoc) {
        this.wLoc = wLoc;
    }

    public String getwAddr() {
        return wAddr;
    }

    public void setwAddr(String wAddr) {
        this.wAddr = wAddr;
    }

    public String getwName() {
        return wName;
    }

    public void setwName(String wName) {
        this.wName = wName;
    }

    public String getWhMobile() {
        return whMobile;
    }

    public void setWhMobile(String whMobile) {
        this.whMobile = whMobile;
    }

    /**
     * whJw is filled from a JSON array of numbers with no length check. This getter returns the
     * stored array itself, so callers must check for null and length before indexing, and any
     * change they make writes through to this bean.
     */
    public double[] getWhJw() {
        return whJw;
    }

    public void setWhJw(double[] whJw) {
        this.whJw = whJw;
    }

    public BidManagerBean getBidMgr() {
        return bidMgr;
    }

    public void setBidMgr(BidManagerBean bidMgr) {
        this.bidMgr = bidMgr;
    }

}
