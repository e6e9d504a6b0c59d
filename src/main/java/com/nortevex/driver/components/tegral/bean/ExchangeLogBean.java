package com.nortevex.driver.components.tegral.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * 一条积分兑换记录(订单)
 */
public class ExchangeLogBean extends BaseBean {

    private static final long serialVersionUID = -2904512273516508011L;

    /** 使用状态: 未使用 */
    private static final int USE_STATUS_UNUSED = 1;

    /** 订单id */
    private int id;

    @JSONField(name = "product_title")
    private String title;

    @JSONField(name = "product_img_small")
    private String smallImg;

    @JSONField(name = "product_desc")
    private String productDesc;

    /** 兑换数量 */
    private int count;

    /** 消耗积分 */
    @JSONField(name = "point_cost")
    private String pointCost;

    /** 支付金额(分) */
    @JSONField(name = "price_cost")
    private int priceCost;

    /** 200 现金支付 */
    @JSONField(name = "pay_type")
    private int payType;

    @JSONField(name = "selling_price_display")
    private String sellingPriceDisplay;

    /** 兑换时间 */
    @JSONField(name = "date_str")
    private String dateStr;

    private String address;

    private String consignee;

    private String mobile;

    @JSONField(name = "use_status")
    private int useStatus;

    @JSONField(name = "use_status_desc")
    private String useStatusDesc;

    /** 未使用为橙色, 其他状态为灰色 */
    public int getUseStatusColorRes() {
        return useStatus == USE_STATUS_UNUSED ? R.color.color_orange : R.color.color_text_secondary;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSmallImg() {
        return smallImg;
    }

    public void setSmallImg(String smallImg) {
        this.smallImg = smallImg;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getPointCost() {
        return pointCost;
    }

    public void setPointCost(String pointCost) {
        this.pointCost = pointCost;
    }

    public int getPriceCost() {
        return priceCost;
    }

    public void setPriceCost(int priceCost) {
        this.priceCost = priceCost;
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

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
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

    public void setUseStatus(int useStatus) {
        this.useStatus = useStatus;
    }

    public String getUseStatusDesc() {
        return useStatusDesc;
    }

    public void setUseStatusDesc(String useStatusDesc) {
        this.useStatusDesc = useStatusDesc;
    }
}
