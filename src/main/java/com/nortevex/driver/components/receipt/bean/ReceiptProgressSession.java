/*
 * Describes the reply of the progress request, with snake_case JSON keys mapped onto fields
 * through JSONField names. The top level holds header data: the shipper contact, the action lock
 * flag, receipt details, a route and type label, and the expected completion time. Below that sits
 * the list of steps. ReceiptItem describes one step and ReceiptInfo carries the receipt's
 * addressee and shipping details. Times arrive and stay as strings, so no date parsing happens
 * here.
 */
package com.nortevex.driver.components.receipt.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.common.bean.BidManagerBean;

import java.util.List;

/**
 * Description: 回单执行步骤
 */

public class ReceiptProgressSession extends BaseBean {
    //    分别使用的字段为 bidMgr 、 receiptInfo 、 receiptTypeDisplay 、 expectedCompleteTime 、 actionLock

    private static final long serialVersionUID = -9188716822892732569L;

    //货主联系方式
    @JSONField(name = "bid_mgr")
    private BidManagerBean bidMgr;

    //是否显示下一步按钮
    @JSONField(name = "action_lock")
    private int actionLock;

    //回单基础信息
    @JSONField(name = "receipt_info")
    private ReceiptInfo receiptInfo;

    //杭州到上海 | 回程待收件
    @JSONField(name = "receipt_type_display")
    private String receiptTypeDisplay;

    //预计完成时间
    @JSONField(name = "expected_complete_time")
    private String expectedCompleteTime;

    /**
     * step
     */
    private List<ReceiptItem> list;


    /**
     * One step of the receipt's progress, in the order the server lists them.
     */
    public static class ReceiptItem extends BaseBean {

        private static final long serialVersionUID = -4720433442071041197L;

        /**
         * The field has no JSONField, so it binds to the JSON key "status" by its own name.
         */
        private int status;
        @JSONField(name = "status_display")
        private String statusDisplay;

        /**
         * This holds a remark attached to the step's status, kept separate from the exception
         * comment below.
         */
        @JSONField(name = "status_comment")
        private String statusComment;

        /**
         * The operation time is kept as the server's string, with no parsing or time-zone
         * handling.
         */
        @JSONField(name = "operation_time")
        private String operationTime;

        //    异常类型名称
        @JSONField(name = "status_desc")
        private String excepTypeDisplay;

        /**
         * The JSON key "comment" is the same key report() sends the driver's description under, so
         * a reported exception's text can come back here.
         */
        @JSONField(name = "comment")
        private String excepComment;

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

        public String getStatusComment() {
            return statusComment;
        }

        public void setStatusComment(String statusComment) {
            this.statusComment = statusComment;
        }

        public String getOperationTime() {
            return operationTime;
        }

        public void setOperationTime(String operationTime) {
            this.operationTime = operationTime;
        }

        /**
         * Returns the value of the JSON key "status_desc", not a field of that name.
         */
        public String getExcepTypeDisplay() {
            return excepTypeDisplay;
        }

        public void setExcepTypeDisplay(String excepTypeDisplay) {
            this.excepTypeDisplay = excepTypeDisplay;
        }

        /**
         * Returns the text bound from the "comment" key, which may be null for steps without an
         * exception.
         */
        public String getExcepComment() {
            return excepComment;
        }

        public void setExcepComment(String excepComment) {
            this.excepComment = excepComment;
        }


    }

    /**
     * Holds the addressee and shipping terms for the paper receipt.
     */
    public static class ReceiptInfo extends BaseBean {

        private static final long serialVersionUID = -2555307077810642289L;

        //收件人
        @JSONField(name = "receipt_sendee")
        private String receiptUserName;

        /**
         * The JSON key "receipt_contacts" is stored under the field name receiptMoibile, and its
         * accessors keep that spelling.
         */
        @JSONField(name = "receipt_contacts")
        private String receiptMoibile;

        //回单地址
        @JSONField(name = "receipt_address")
        private String receiptAddress;

        //回单邮费付款方
        @JSONField(name = "receipt_express_fee_payer_display")
        private String receipt_express_fee_payer;

        /**
         * This key binds to a field of the same snake_case name, so the accessor names carry the
         * underscore too.
         */
        @JSONField(name = "receipt_describe")
        private String receipt_describe;

        public String getReceiptUserName() {
            return receiptUserName;
        }

        public void setReceiptUserName(String receiptUserName) {
            this.receiptUserName = receiptUserName;
        }

        public String getReceiptMoibile() {
            return receiptMoibile;
        }

        public void setReceiptMoibile(String receiptMoibile) {
            this.receiptMoibile = receiptMoibile;
        }

        public String getReceiptAddress() {
            return receiptAddress;
        }

        public void setReceiptAddress(String receiptAddress) {
            this.receiptAddress = receiptAddress;
        }

        /**
         * Returns the payer as a display string from the "_display" key, not as a code.
         */
        public String getReceipt_express_fee_payer() {
            return receipt_express_fee_payer;
        }

        public void setReceipt_express_fee_payer(String receipt_express_fee_payer) {
            this.receipt_express_fee_payer = receipt_express_fee_payer;
        }

        public String getReceipt_describe() {
            return receipt_describe;
        }

        public void setReceipt_describe(String receipt_describe) {
            this.receipt_describe = receipt_describe;
        }
    }

    public BidManagerBean getBidMgr() {
        return bidMgr;
    }

    public void setBidMgr(BidManagerBean bidMgr) {
        this.bidMgr = bidMgr;
    }

    /**
     * This returns the raw int from "action_lock". Callers decide what each value means.
     */
    public int getActionLock() {
        return actionLock;
    }

    public void setActionLock(int actionLock) {
        this.actionLock = actionLock;
    }

    public ReceiptInfo getReceiptInfo() {
        return receiptInfo;
    }

    public void setReceiptInfo(ReceiptInfo receiptInfo) {
        this.receiptInfo = receiptInfo;
    }

    public String getReceiptTypeDisplay() {
        return receiptTypeDisplay;
    }

    public void setReceiptTypeDisplay(String receiptTypeDisplay) {
        this.receiptTypeDisplay = receiptTypeDisplay;
    }

    /**
     * This returns the expected time as the server formatted it.
     */
    public String getExpectedCompleteTime() {
        return expectedCompleteTime;
    }

    public void setExpectedCompleteTime(String expectedCompleteTime) {
        this.expectedCompleteTime = expectedCompleteTime;
    }

    /**
     * The list has no JSONField, so it binds to the key "list". It is null when the key is absent.
     */
    public List<ReceiptItem> getList() {
        return list;
    }

    /**
     * This replaces the whole step list reference and does not copy it.
     */
    public void setList(List<ReceiptItem> list) {
        this.list = list;
    }

}
