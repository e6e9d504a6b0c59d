/*
 * Holds one exchange order record for display, with fastjson mapping the product_ and order_ keys
 * onto shorter field names. Next to the plain getters and setters, four alias getters return the
 * same fields under display names, and getUseStatusColorRes turns the status code into a color
 * resource.
 */
package com.nortevex.driver.components.tegral.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * 兑换流水详情项
 */

public class ExchangeLogBean extends BaseBean {

    private static final long serialVersionUID = 1727483153048653411L;

    /**
     * order_id lands in id, so if the field is renamed the annotation must stay in place.
     */
    @JSONField(name = "order_id")
    private int id;

    /**
     * order_status is the code that getUseStatusColorRes tests, and order_status_display is the
     * text shown for it.
     */
    @JSONField(name = "order_status")
    private int status;
    @JSONField(name = "order_status_display")
    private String statusDesc;

    /**
     * No JSONField name, so the JSON key must be "img" itself.
     */
    private String img;

    @JSONField(name = "product_name")
    private String title;

    /**
     * Pay time is kept as the server's raw string; it is not parsed.
     */
    @JSONField(name = "pay_time")
    private String date;

    @JSONField(name = "product_count")
    private int count;

    // 消耗的积分
    @JSONField(name = "product_total_point")
    private String cost;

    /**
     * product_pay_type stays a raw int, and this class does not interpret it.
     */
    @JSONField(name = "product_pay_type")
    private int payType;

    /**
     * Kept as the server's string, unlike priceCost, so no formatting is applied here.
     */
    @JSONField(name = "product_selling_price")
    private String sellingPriceDisplay;

    // 需额外支付的金额, 单位分
    @JSONField(name = "product_total_price")
    private int priceCost;

    @JSONField(name = "product_desc")
    private String productDesc;

    /**
     * address, consignee and mobile have no annotation, so their JSON keys are the field names,
     * and they stay null when absent.
     */
    private String address;

    private String consignee;

    private String mobile;

    /**
     * 使用状态的文字颜色: 待处理(1)醒目, 其余置灰
     */
    public int getUseStatusColorRes() {
        // For status 1 this returns R.color.origin_font_color, and 0, 2 or any other value returns
        // R.color.gray_color.
        return status == 1 ? R.color.origin_font_color : R.color.gray_color;
    }

    /**
     * Returns the same statusDesc as getStatusDesc, and the alias getters below likewise return
     * date, img and cost unchanged.
     */
    public String getUseStatusDesc() {
        return statusDesc;
    }

    public String getDateStr() {
        return date;
    }

    public String getSmallImg() {
        return img;
    }

    public String getPointCost() {
        return cost;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getSellingPriceDisplay() {
        return sellingPriceDisplay;
    }

    public void setSellingPriceDisplay(String sellingPriceDisplay) {
        this.sellingPriceDisplay = sellingPriceDisplay;
    }

    /**
     * The value is in fen, so 1250 stands for 12.50 yuan, and no conversion is done here.
     */
    public int getPriceCost() {
        return priceCost;
    }

    public void setPriceCost(int priceCost) {
        this.priceCost = priceCost;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
