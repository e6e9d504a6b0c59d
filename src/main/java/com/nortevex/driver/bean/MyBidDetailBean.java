/*
 * Extends the task detail bean with the fields of a bid: review status and its display text, area,
 * price values, slogan, confirmation time and message, attached documents, and an expected price
 * range with a show flag and description. Several accessors override the parent's, so code holding
 * a TaskDetailBean reference reads these fields through them.
 */
package com.nortevex.driver.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.components.task.bean.DocumentBean;
import com.nortevex.driver.components.task.bean.TaskDetailBean;

public class MyBidDetailBean extends TaskDetailBean {

    private static final long   serialVersionUID      = 8717919391181335046L;

    // 取消 -1,创建0,审核中10,审核通过20,审核不通过30
    private int                 status;
    /**
     * String fields default to empty strings, while documents has no initializer and stays null
     * until setDocuments runs. status reads 0 until set, which the comment above lists as the
     * created code.
     */
    private String              status_display        = "";
    // 分区
    private String              distribution_area     = "";
    private int                 dprice;
    private String              slogan                = "";
    private int                 dprice_total_dprice;
    private String              dprice_total_dprice_display    = "";
    private String              confirm_time          = "";
    private String              confirm_msg           = "";
    private DocumentBean        documents;
    // 专车预期报价
    @JSONField(name = "expected_price_max_display")
    private int                 expectedPriceMaxDisplay;
    // 专车预期报价
    @JSONField(name = "expected_price_min_display")
    private int                 expectedPriceMinDisplay;
    /**
     * Like the expected price fields, this flag is read from a snake_case key through JSONField.
     * Fields without the annotation, such as dprice_total_dprice, keep their own snake_case names.
     */
    @JSONField(name = "is_show_expected_price")
    private int                 isShowExpectedPrice;
    // 预期报价说明
    @JSONField(name = "expected_price_describe")
    private String              expectedPriceDescribe = "";

    /**
     * Overrides the parent's accessor and reads this class's own distribution_area, so parent code
     * calling getDistribution_area also sees this value rather than any field the parent keeps.
     */
    @Override
    public String getDistribution_area() {
        return distribution_area;
    }

    @Override
    public void setDistribution_area(String distribution_area) {
        this.distribution_area = distribution_area;
    }

    public int getDprice() {
        return dprice;
    }

    public void setDprice(int dprice) {
        this.dprice = dprice;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus_display() {
        return status_display;
    }

    public void setStatus_display(String status_display) {
        this.status_display = status_display;
    }

    public DocumentBean getDocuments() {
        return documents;
    }

    public void setDocuments(DocumentBean documents) {
        this.documents = documents;
    }

    public String getConfirm_time() {
        return confirm_time;
    }

    public void setConfirm_time(String confirm_time) {
        this.confirm_time = confirm_time;
    }

    public String getConfirm_msg() {
        return confirm_msg;
    }

    public void setConfirm_msg(String confirm_msg) {
        this.confirm_msg = confirm_msg;
    }

    /**
     * The expected price accessors below also override the parent's, so the show flag, min, max
     * and description set here are what any caller reads through the parent type.
     */
    @Override
    public int getIsShowExpectedPrice() {
        return isShowExpectedPrice;
    }

    @Override
    public void setIsShowExpectedPrice(int isShowExpectedPrice) {
        this.isShowExpectedPrice = isShowExpectedPrice;
    }

    @Override
    public int getExpectedPriceMinDisplay() {
        return expectedPriceMinDisplay;
    }

    /**
     * min and max are separate ints, and nothing here checks that min does not exceed max.
     */
    @Override
    public void setExpectedPriceMinDisplay(int expectedPriceMinDisplay) {
        this.expectedPriceMinDisplay = expectedPriceMinDisplay;
    }

    @Override
    public int getExpectedPriceMaxDisplay() {
        return expectedPriceMaxDisplay;
    }

    @Override
    public void setExpectedPriceMaxDisplay(int expectedPriceMaxDisplay) {
        this.expectedPriceMaxDisplay = expectedPriceMaxDisplay;
    }

    @Override
    public String getExpectedPriceDescribe() {
        return expectedPriceDescribe;
    }

    @Override
    public void setExpectedPriceDescribe(String expectedPriceDescribe) {
        this.expectedPriceDescribe = expectedPriceDescribe;
    }

}
