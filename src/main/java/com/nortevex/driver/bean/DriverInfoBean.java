/*
 * Holds a driver's profile: identity, location text, score and car display strings, counts of
 * three record kinds, plate number and approval states. String fields start as empty strings,
 * except carNum, so reading them before binding gives "" rather than null. Several fields have
 * snake_case Java names but are bound to camelCase JSON keys, while cffCount is the reverse. So a
 * field's Java name does not show which key feeds it.
 */
package com.nortevex.driver.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

public class DriverInfoBean extends BaseBean {

    private static final long serialVersionUID = -2379853464761536570L;
    /**
     * 司机ID
     */
    private int did;
    /**
     * 姓名
     */
    private String name = "";
    /**
     * 梯系标识
     */
    private int tixi;
    /**
     * 注册城市名称
     */
    private String city = "";
    /**
     * 所在区县名称
     */
    private String district = "";
    /**
     * 所在地址
     */
    private String addr = "";
    /**
     * 评分
     */
    @JSONField(name = "average_score_display")
    private String averageScoreDisplay = "";
    /**
     * 车型显示信息
     */
    @JSONField(name = "car_display")
    private String carDisplay = "";
    /**
     * cff类型的次数
     */
    @JSONField(name = "cff_count")
    private int cffCount;
    /**
     * cfc类型的次数
     */
    @JSONField(name = "cfcCount")
    private int cfc_count;
    /**
     * cfp类型的次数
     */
    @JSONField(name = "cfpCount")
    private int cfp_count;
    /**
     * 车牌号
     */
    @JSONField(name = "car_num")
    private String carNum;
    /**
     * 现金认证
     */
    @JSONField(name = "margin_approve")
    private int marginApprove;
    /**
     * 信誉保证金状态
     */
    @JSONField(name = "commitment_approve")
    private int commitmentApprove;
    /**
     * 认证等级
     */
    @JSONField(name = "checkInLevel")
    private int check_in_level;

    public String getCarDisplay() {
        return carDisplay;
    }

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

    /**
     * Backed by the field bound to the JSON key "checkInLevel", not "check_in_level".
     */
    public int getCheck_in_level() {
        return check_in_level;
    }

    public void setCheck_in_level(int check_in_level) {
        this.check_in_level = check_in_level;
    }

    /**
     * Backed by the field read from the JSON key "cfpCount", while getCffCount's field reads
     * "cff_count". Check the key before adding a sibling counter.
     */
    public int getCfp_count() {
        return cfp_count;
    }

    public void setCfp_count(int cfp_count) {
        this.cfp_count = cfp_count;
    }

    /**
     * Backed by the field read from the JSON key "cfcCount".
     */
    public int getCfc_count() {
        return cfc_count;
    }

    public void setCfc_count(int cfc_count) {
        this.cfc_count = cfc_count;
    }

    public void setCarDisplay(String carDisplay) {
        this.carDisplay = carDisplay;
    }

    /**
     * Returns null when "car_num" never arrives, since this field alone among the strings has no
     * "" default.
     */
    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    /**
     * Returns the raw "margin_approve" integer; this bean gives its values no meaning.
     */
    public int getMarginApprove() {
        return marginApprove;
    }

    public void setMarginApprove(int marginApprove) {
        this.marginApprove = marginApprove;
    }

    /**
     * Returns the raw "commitment_approve" integer unchanged.
     */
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

    /**
     * Read from "cff_count", the only one of the three counters with a snake_case JSON key.
     */
    public int getCffCount() {
        return cffCount;
    }

    public void setCffCount(int cffCount) {
        this.cffCount = cffCount;
    }

}
