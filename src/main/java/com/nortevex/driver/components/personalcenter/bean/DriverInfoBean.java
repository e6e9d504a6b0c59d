/*
 * Holds one driver's profile as decoded from JSON by fastjson. @JSONField maps each snake_case key
 * to its camelCase field, and fields without the annotation take the key that matches their own
 * name. The class only stores values through plain getters and setters and does no checking or
 * conversion.
 */
package com.nortevex.driver.components.personalcenter.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

public class DriverInfoBean extends BaseBean {

    private static final long serialVersionUID = -2379853464761536570L;

    private int did;

    /**
     * String fields here start as the empty string, so a getter returns "" rather than null when
     * the key is absent; a setter passed null still stores null.
     */
    private String name = "";

    /**
     * carNum has no initializer, so unlike the other strings it reads as null until a value is
     * decoded or set.
     */
    @JSONField(name = "car_num")
    private String carNum;

    @JSONField(name = "car_display")
    private String carDisplay = "";

    /**
     * tixi is an int here, while PersonCenterSession.PersonCenterConfig reads the same key into
     * the boolean YNDriver.
     */
    private int tixi;

    private String city = "";

    private String district = "";

    private String addr = "";

    @JSONField(name = "check_in_level")
    private int checkInLevel;

    /**
     * The cfc, cfp and cff counts arrive under the same keys that PersonCenterConfig stores as
     * complaintCount, praiseCount and firedCount, so both beans must be changed together if a key
     * is renamed.
     */
    @JSONField(name = "cfc_count")
    private int cfcCount;

    @JSONField(name = "cfp_count")
    private int cfpCount;

    @JSONField(name = "cff_count")
    private int cffCount;

    /**
     * margin_approve and commitment_approve are ints here but booleans in PersonCenterConfig, so
     * the same keys yield different types depending on which bean decodes them; an absent key
     * leaves 0.
     */
    @JSONField(name = "margin_approve")
    private int marginApprove;

    @JSONField(name = "commitment_approve")
    private int commitmentApprove;

    @JSONField(name = "average_score_display")
    private String averageScoreDisplay = "";

    public int getDid() {
        return did;
    }

    public void setDid(int did) {
        this.did = did;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTixi() {
        return tixi;
    }

    public void setTixi(int tixi) {
        this.tixi = tixi;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public int getCheckInLevel() {
        return checkInLevel;
    }

    public void setCheckInLevel(int checkInLevel) {
        this.checkInLevel = checkInLevel;
    }

    public int getCfpCount() {
        return cfpCount;
    }

    public void setCfpCount(int cfpCount) {
        this.cfpCount = cfpCount;
    }

    public int getCfcCount() {
        return cfcCount;
    }

    public void setCfcCount(int cfcCount) {
        this.cfcCount = cfcCount;
    }

    public String getCarDisplay() {
        return carDisplay;
    }

    public void setCarDisplay(String carDisplay) {
        this.carDisplay = carDisplay;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public int getMarginApprove() {
        return marginApprove;
    }

    public void setMarginApprove(int marginApprove) {
        this.marginApprove = marginApprove;
    }

    public int getCommitmentApprove() {
        return commitmentApprove;
    }

    public void setCommitmentApprove(int commitmentApprove) {
        this.commitmentApprove = commitmentApprove;
    }

    public String getAverageScoreDisplay() {
        return averageScoreDisplay;
    }

    public void setAverageScoreDisplay(String averageScoreDisplay) {
        this.averageScoreDisplay = averageScoreDisplay;
    }

    public int getCffCount() {
        return cffCount;
    }

    public void setCffCount(int cffCount) {
        this.cffCount = cffCount;
    }

}
