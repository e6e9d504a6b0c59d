/*
 * Holds the payment and sign-off state for one order inside an arrangement. fastjson serializes
 * it, and four fields use JSON keys that differ from their Java names: service, pay_img,
 * order_status and list. The two-argument constructor takes its data from an ItineraryOrderBean
 * and copies the order's cargo price into moneyShouldRec only when that price is positive;
 * otherwise moneyShouldRec keeps its -1 default. All other methods are plain getters and setters
 * with no checks, so callers assign amounts, reduction details, photos and the chosen pay type
 * directly.
 */
package com.nortevex.driver.components.arrangement.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean.ItineraryOrderBean;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean.ReductionReason;
import com.nortevex.driver.components.personalcenter.bean.YnImageBean;

import java.util.List;

public class AfaItineraryBean extends BaseBean {

    private static final long serialVersionUID = -7173060643177496294L;

    private long arrangeId;

    // 数据类
    private ItineraryOrderBean orderBean;

    // 支付方式
    private String payName;

    // 客服电话
    @JSONField(name = "service")
    private String phoneNum = "13800000000";

    // 该行程付款金额
    private int actualRecMoney;

    // 应该从路由的试算费用能获取到，也能从签收信息里得到
    private int moneyShouldRec = -1;

    // 最多收款额度
    private int maxMoneyRec = 5000000;

    // 订单原因
    private String notOkReson;

    private int isNeedOrderReceipt; // 是否需要纸质单据。 1:需要纸质单据 0:不需要 或者是此字段没有

    /**
     * Starts at 1, not 0, so a bean that is built empty, or parsed from input without this key,
     * reports 1.
     */
    private int electronicType = 1;

    // 用于付款二维码展示
    @JSONField(name = "pay_img")
    private String payImg;

    // 用于付款二维码展示
    private String url;

    /**
     * Read from and written to JSON under the key order_status, not status.
     */
    @JSONField(name = "order_status")
    private int status;

    // 三方流水号
    private String thirdPlatId;

    // 备注
    private String reduceReson;

    // 减免金额
    private int reduceMoney;

    // 签收照片
    private List<YnImageBean> reducePhotos;

    // 签收最多字数
    private int maxCharCount = 100;

    // 签收最多图片
    private int maxPhotoCount = 3;

    // 减免状态
    private ReductionReason reduceType;

    /**
     * The array is stored and returned by reference, so a caller that changes the returned array
     * also changes this bean's contents.
     */
    private ReductionReason[] reductionReasons;

    // 电子签收 不记名
    private YnImageBean signurationImage;
    // token
    private String token;

    // 三方支付编号
    private String payId;

    private long customId;

    // 新增收款方式
    @JSONField(name = "list")
    private List<PayTypeBean> payTypeList;

    // 当前选中支付方式
    private PayTypeBean selectedPayType;

    /**
     * Leaves every field at its declared default, including moneyShouldRec at -1, maxMoneyRec at
     * 5000000, maxCharCount at 100 and maxPhotoCount at 3.
     */
    public AfaItineraryBean() {
    }

    /**
     * The order must not be null, because its cargo price is read straight away.
     */
    public AfaItineraryBean(long arrangeId, ItineraryOrderBean order) {
        this.orderBean = order;
        this.arrangeId = arrangeId;
        // Example: a cargo price of 2500 makes moneyShouldRec 2500, while a price of 0 or less
        // leaves it at -1, which can be told apart from any real positive amount.
        if (order.getCargoPrice() > 0) {
            moneyShouldRec = order.getCargoPrice();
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

    /**
     * Returns the declared default number until a setter or the JSON key service replaces it.
     */
    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    /**
     * May return -1 when neither the constructor nor a setter supplied an amount, so callers that
     * add or compare amounts must handle that value first.
     */
    public int getMoneyShouldRec() {
        return moneyShouldRec;
    }

    public void setMoneyShouldRec(int moneyShouldRec) {
        this.moneyShouldRec = moneyShouldRec;
    }

    /**
     * Returns 5000000 unless it has been set; no method in this class compares any amount with
     * this limit.
     */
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

    /**
     * Returns the stored list itself, so changes made through it show up in this bean.
     */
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

    /**
     * The value is only carried here; setReduceReson stores text of any length without comparing
     * it to this count.
     */
    public int getMaxCharCount() {
        return maxCharCount;
    }

    public void setMaxCharCount(int maxCharCount) {
        this.maxCharCount = maxCharCount;
    }

    /**
     * setReducePhotos accepts a list of any size; this count is only carried for whoever reads it.
     */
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

    public ReductionReason[] getReductionReasons() {
        return reductionReasons;
    }

    public void setReductionReasons(ReductionReason[] reductionReasons) {
        this.reductionReasons = reductionReasons;
    }

    /**
     * Bound to the JSON key list; it may be null when the input has no such key.
     */
    public List<PayTypeBean> getPayTypeList() {
        return payTypeList;
    }

    public void setPayTypeList(List<PayTypeBean> payTypeList) {
        this.payTypeList = payTypeList;
    }

    /**
     * Nothing here checks that the selected pay type is one of the entries in payTypeList.
     */
    public PayTypeBean getSelectedPayType() {
        return selectedPayType;
    }

    public void setSelectedPayType(PayTypeBean selectedPayType) {
        this.selectedPayType = selectedPayType;
    }

    public int getIsNeedOrderReceipt() {
        return isNeedOrderReceipt;
    }

    public void setIsNeedOrderReceipt(int isNeedOrderReceipt) {
        this.isNeedOrderReceipt = isNeedOrderReceipt;
    }
}
