/*
 * Holds the reconciliation data for one order: the amount due, the amount received, any reduction
 * with its reason, text and photos, a signature image and the payment options. fastjson fills some
 * fields from differently named JSON keys. The two-argument constructor is the only place that
 * derives a value, copying the order's cargo price into the amount due. All other members only
 * store and return values, and this class checks none of the limits it holds.
 */
package com.nortevex.driver.datacenter.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean.ItineraryOrderBean;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean.ReductionReason;

import java.util.List;
import com.nortevex.driver.components.arrangement.bean.PayTypeBean;
import com.nortevex.driver.components.personalcenter.bean.YnImageBean;

/**
 * @desc     一个订单的对账信息，是对账列表上单个item的bean
 *
 */

public class AfaItineraryBean extends BaseBean {
    private static final long serialVersionUID = -7173060643177496294L;
    private String payName;
    /**
     * Stays -1 unless the constructor sees a positive cargo price or the setter is called, so -1
     * means no amount has been set.
     */
    private int moneyShouldRec = -1;    // 订单上显示的应收款
    /**
     * Default cap of 5000000, which setMaxMoneyRec can replace; nothing in this class compares it
     * with the other amounts.
     */
    private int maxMoneyRec = 5000000;  // 目前最大可接收的金额
    private ItineraryOrderBean orderBean;
    private long arrangeId;
    private ReductionReason reduceType;
    private String notOkReson;
    private String reduceReson;
    private List<YnImageBean> reducePhotos;
    private int reduceMoney;
    private int actualRecMoney;
    private String url;
    private String token;
    private String thirdPlatId;
    /**
     * These defaults of 100 characters and 3 photos are only stored here; this class enforces
     * neither of them.
     */
    private int maxCharCount = 100;
    private int maxPhotoCount = 3;
    private YnImageBean signurationImage;
    private long customId;
    /**
     * Defaults to 1 until the setter changes it.
     */
    private int electronicType = 1;
    private ReductionReason[] reductionReasons;

    /**
     * fastjson maps the JSON key list to this field. The fields below map service, pay_img, pay_id
     * and order_status the same way, while unannotated fields use their own names.
     */
    @JSONField(name = "list")
    private List<PayTypeBean> payTypeList;
    private PayTypeBean selectedPayType;
    @JSONField(name = "service")
    private String phoneNum = "12345678901";

    @JSONField(name = "pay_img")
    private String payImg;
    @JSONField(name = "pay_id")
    private String payId;
    @JSONField(name = "order_status")
    private int status;

    /**
     * Keeps every field at its declared default, including -1 for moneyShouldRec and 5000000 for
     * maxMoneyRec.
     */
    public AfaItineraryBean() {

    }

    /**
     * orderBean must not be null, because its cargo price is read here. For example, a cargo price
     * of 1500 sets moneyShouldRec to 1500, while a price of 0 or below leaves it at -1.
     */
    public AfaItineraryBean(long arrangeId, ItineraryOrderBean orderBean) {
        this.orderBean = orderBean;
        this.arrangeId = arrangeId;
        if (orderBean.getCargoPrice() > 0) {
            moneyShouldRec = orderBean.getCargoPrice();
        }

    }

    public ItineraryOrderBean getOrderBean() {
        return orderBean;
    }

    public void setOrderBean(ItineraryOrderBean orderBean) {
        this.orderBean = orderBean;
    }

    public long getArrangeId() {
        return arrangeId;
    }

    public void setArrangeId(long arrangeId) {
        this.arrangeId = arrangeId;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    /**
     * Returns -1 when no positive amount was ever supplied.
     */
    public int getMoneyShouldRec() {
        return moneyShouldRec;
    }

    public void setMoneyShouldRec(int moneyShouldRec) {
        this.moneyShouldRec = moneyShouldRec;
    }

    public int getMaxMoneyRec() {
        return maxMoneyRec;
    }

    public void setMaxMoneyRec(int maxMoneyRec) {
        this.maxMoneyRec = maxMoneyRec;
    }

    public String getThirdPlatId() {
        return thirdPlatId;
    }

    public void setThirdPlatId(String thirdPlatId) {
        this.thirdPlatId = thirdPlatId;
    }

    public String getReduceReson() {
        return reduceReson;
    }

    public void setReduceReson(String reduceReson) {
        this.reduceReson = reduceReson;
    }

    public List<YnImageBean> getReducePhotos() {
        return reducePhotos;
    }

    public void setReducePhotos(List<YnImageBean> reducePhotos) {
        this.reducePhotos = reducePhotos;
    }

    public int getReduceMoney() {
        return reduceMoney;
    }

    public void setReduceMoney(int reduceMoney) {
        this.reduceMoney = reduceMoney;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPayImg() {
        return payImg;
    }

    public void setPayImg(String payImg) {
        this.payImg = payImg;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public int getActualRecMoney() {
        return actualRecMoney;
    }

    public void setActualRecMoney(int actualRecMoney) {
        this.actualRecMoney = actualRecMoney;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getMaxCharCount() {
        return maxCharCount;
    }

    public void setMaxCharCount(int maxCharCount) {
        this.maxCharCount = maxCharCount;
    }

    public int getMaxPhotoCount() {
        return maxPhotoCount;
    }

    public ReductionReason getReduceType() {
        return reduceType;
    }

    public void setReduceType(ReductionReason reduceType) {
        this.reduceType = reduceType;
    }

    public void setMaxPhotoCount(int maxPhotoCount) {
        this.maxPhotoCount = maxPhotoCount;
    }

    public String getNotOkReson() {
        return notOkReson;
    }

    public void setNotOkReson(String notOkReson) {
        this.notOkReson = notOkReson;
    }

    public int getElectronicType() {
        return electronicType;
    }

    public void setElectronicType(int electronicType) {
        this.electronicType = electronicType;
    }

    public YnImageBean getSignurationImage() {
        return signurationImage;
    }

    public void setSignurationImage(YnImageBean signurationImage) {
        this.signurationImage = signurationImage;
    }

    public long getCustomId() {
        return customId;
    }

    public void setCustomId(long customId) {
        this.customId = customId;
    }

    /**
     * Returns the stored array itself, so changes made through it also show up in this bean.
     */
    public ReductionReason[] getReductionReasons() {
        return reductionReasons;
    }

    public void setReductionReasons(ReductionReason[] reductionReasons) {
        this.reductionReasons = reductionReasons;
    }

    /**
     * Returns the stored list itself, so a caller adding or removing items changes this bean's
     * list.
     */
    public List<PayTypeBean> getPayTypeList() {
        return payTypeList;
    }

    public void setPayTypeList(List<PayTypeBean> payTypeList) {
        this.payTypeList = payTypeList;
    }

    public PayTypeBean getSelectedPayType() {
        return selectedPayType;
    }

    public void setSelectedPayType(PayTypeBean selectedPayType) {
        this.selectedPayType = selectedPayType;
    }
}
