/*
 * Wraps the list of insurance records. Each InsuranceDetailBean holds a status code and its
 * display text, and a price both in fen and as a display string. It also holds an image reference,
 * an agreement payload kept as raw JSON text, and content as a list of lists of ExtraBean. Nothing
 * is computed here. fastjson fills the fields, and the screen reads them.
 */
package com.nortevex.driver.components.income.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.welfare.bean.ExtraBean;
import java.util.List;

public class MyInsuranceListBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    /**
     * Null when the JSON has no list key; an empty array gives an empty list.
     */
    private List<InsuranceDetailBean> list;

    public List<InsuranceDetailBean> getList() {
        return list;
    }

    public void setList(List<InsuranceDetailBean> list) {
        this.list = list;
    }

    public static class InsuranceDetailBean extends BaseBean {

        private static final long serialVersionUID = 1L;

        private String id;
        private String license;
        @JSONField(name = "insure_time_display")
        private String insureTimeDisplay;
        /**
         * Has no annotation, so it binds from the status key. Its codes are not defined here, and
         * statusDisplay carries the matching text.
         */
        private int status;
        @JSONField(name = "status_display")
        private String statusDisplay;
        // in fen
        @JSONField(name = "need_pay_price")
        private long needPayPrice;
        /**
         * The fen price above is a long, so a price of 1999 fen pairs with a display of 19.99 when
         * the server keeps the two consistent. This class does not check that they match.
         */
        @JSONField(name = "need_pay_price_display")
        private String needPayPriceDisplay;
        @JSONField(name = "insure_img")
        private String insureImg;
        /**
         * A String that holds JSON text. It is not parsed here, so a caller that needs its fields
         * must parse it separately.
         */
        @JSONField(name = "agreement_json")
        private String agreementJson;
        /**
         * Two levels of lists: the outer list holds groups and each inner list holds ExtraBean
         * entries. For example, content.get(0).get(1) is the second entry of the first group, and
         * either level may be null or empty.
         */
        private List<List<ExtraBean>> content;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLicense() {
            return license;
        }

        public void setLicense(String license) {
            this.license = license;
        }

        public String getInsureTimeDisplay() {
            return insureTimeDisplay;
        }

        public void setInsureTimeDisplay(String insureTimeDisplay) {
            this.insureTimeDisplay = insureTimeDisplay;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatusDisplay() {
            return statusDisplay;
        }

        public void setStatusDisplay(String statusDisplay) {
            this.statusDisplay = statusDisplay;
        }

        public long getNeedPayPrice() {
            return needPayPrice;
        }

        public void setNeedPayPrice(long needPayPrice) {
            this.needPayPrice = needPayPrice;
        }

        public String getNeedPayPriceDisplay() {
            return needPayPriceDisplay;
        }

        public void setNeedPayPriceDisplay(String needPayPriceDisplay) {
            this.needPayPriceDisplay = needPayPriceDisplay;
        }

        public String getInsureImg() {
            return insureImg;
        }

        public void setInsureImg(String insureImg) {
            this.insureImg = insureImg;
        }

        public String getAgreementJson() {
            return agreementJson;
        }

        public void setAgreementJson(String agreementJson) {
            this.agreementJson = agreementJson;
        }

        public List<List<ExtraBean>> getContent() {
            return content;
        }

        public void setContent(List<List<ExtraBean>> content) {
            this.content = content;
        }
    }
}
