/*
 * Extends the task detail with what the detail_v2 response adds: the scene, the bid or grab state
 * flags, the sections drawn on the page, the documents and dispatch beans, and an optional pop-up
 * used when the page is opened from a text message. fastjson fills every field through its setter,
 * using the JSONField names where the server key differs from the field name. The nested
 * ExtraData, DetailInfoBean, ContentBean and ContentArrayBean types form a tree: each
 * DetailInfoBean section holds ContentBean rows, and a row may in turn hold ContentArrayBean title
 * and content pairs.
 */
package com.nortevex.driver.components.task.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.List;

/**
 * 任务及报价详情 (trans_task/detail_v2): the task detail plus the state of the driver's bid or
 * grab, the sections shown on the detail page and the page's documents (tip and buttons).
 */
public class TaskAndBidDetailBean extends TaskDetailBean {

    private static final long serialVersionUID = -3306217862330485520L;

    /** 0 一般任务; 抢单任务的场景 */
    private int scene;
    /**
     * The server key is spelled detail_infomation, and the annotation must keep that exact
     * spelling or the section list stays null.
     */
    @JSONField(name = "detail_infomation")
    private List<DetailInfoBean> detailInformation;
    /**
     * documents and dispatch have no annotation, so their JSON keys are the field names
     * themselves.
     */
    private DocumentBean documents;
    private DispatchBean dispatch;
    /** 抢单任务的仓库 */
    @JSONField(name = "dispatch_warehouse")
    private GrabTaskBean.WarehouseBean grabWareHouseBean;
    /**
     * Held as a long, so totals from dprice_total above 2147483647 do not overflow the way an int
     * would.
     */
    @JSONField(name = "dprice_total")
    private long dpriceTotal;
    /**
     * A real boolean, unlike the int flags below, and its accessors keep the is prefix as
     * getIsCarTeamTask and setIsCarTeamTask.
     */
    @JSONField(name = "is_car_team_task")
    private boolean isCarTeamTask;
    /**
     * confirm_msg and pop_msg are passed through as server text, and nothing here checks them for
     * null.
     */
    @JSONField(name = "confirm_msg")
    private String confirmMsg;
    /** 1 需先缴纳保证金 */
    @JSONField(name = "is_need_pop")
    private int isNeedPop;
    @JSONField(name = "pop_msg")
    private String popMsg;
    /**
     * pay_type and is_driver_vainly_insurance_black stay raw ints that read 0 when the key is
     * missing, and their codes are not interpreted in this class.
     */
    @JSONField(name = "pay_type")
    private int payType;
    @JSONField(name = "is_driver_vainly_insurance_black")
    private int isDriverVainlyInsuranceBlack;
    /**
     * Stays null unless the response carries extra_data, which holds the title and content of that
     * pop-up.
     */
    @JSONField(name = "extra_data")
    private ExtraData extraData;

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public List<DetailInfoBean> getDetailInformation() {
        return detailInformation;
    }

    public void setDetailInformation(List<DetailInfoBean> detailInformation) {
        this.detailInformation = detailInformation;
    }

    public DocumentBean getDocuments() {
        return documents;
    }

    public void setDocuments(DocumentBean documents) {
        this.documents = documents;
    }

    public DispatchBean getDispatch() {
        return dispatch;
    }

    public void setDispatch(DispatchBean dispatch) {
        this.dispatch = dispatch;
    }

    public GrabTaskBean.WarehouseBean getGrabWareHouseBean() {
        return grabWareHouseBean;
    }

    public void setGrabWareHouseBean(GrabTaskBean.WarehouseBean grabWareHouseBean) {
        this.grabWareHouseBean = grabWareHouseBean;
    }

    public long getDpriceTotal() {
        return dpriceTotal;
    }

    public void setDpriceTotal(long dpriceTotal) {
        this.dpriceTotal = dpriceTotal;
    }

    public boolean getIsCarTeamTask() {
        return isCarTeamTask;
    }

    public void setIsCarTeamTask(boolean isCarTeamTask) {
        this.isCarTeamTask = isCarTeamTask;
    }

    public String getConfirmMsg() {
        return confirmMsg;
    }

    public void setConfirmMsg(String confirmMsg) {
        this.confirmMsg = confirmMsg;
    }

    public int getIsNeedPop() {
        return isNeedPop;
    }

    public void setIsNeedPop(int isNeedPop) {
        this.isNeedPop = isNeedPop;
    }

    public String getPopMsg() {
        return popMsg;
    }

    public void setPopMsg(String popMsg) {
        this.popMsg = popMsg;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getIsDriverVainlyInsuranceBlack() {
        return isDriverVainlyInsuranceBlack;
    }

    public void setIsDriverVainlyInsuranceBlack(int isDriverVainlyInsuranceBlack) {
        this.isDriverVainlyInsuranceBlack = isDriverVainlyInsuranceBlack;
    }

    public ExtraData getExtraData() {
        return extraData;
    }

    public void setExtraData(ExtraData extraData) {
        this.extraData = extraData;
    }

    /**
     * 短信进入详情时的弹窗.
     */
    public static class ExtraData extends BaseBean {

        private static final long serialVersionUID = 8140394566823504719L;

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * 详情的一节: show_type 200 以网格显示其它说明, 其余逐条显示.
     */
    public static class DetailInfoBean extends BaseBean {

        private static final long serialVersionUID = -5772190283425412816L;

        private String title;
        /**
         * Chooses how the section is laid out: 200 means a grid, and any other value, including
         * the default 0, means row by row.
         */
        @JSONField(name = "show_type")
        private int showType;
        /**
         * The rows of the section, each a ContentBean whose subtype picks its own layout.
         */
        private List<ContentBean> content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getShowType() {
            return showType;
        }

        public void setShowType(int showType) {
            this.showType = showType;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }
    }

    /**
     * 一节中的一条; subtype 决定显示方式 (10 客户, 20/80 价格, 30 提成, 40 网格, 70 仓库地址).
     */
    public static class ContentBean extends BaseBean {

        private static final long serialVersionUID = 2230147693316683045L;

        /**
         * Defaults to 0 when missing, which matches none of the listed subtype codes.
         */
        private int subtype;
        private String title;
        private String content;
        /**
         * A list of strings from important_keys, stored as sent alongside the row's content text.
         */
        @JSONField(name = "important_keys")
        private List<String> importantKeys;
        /**
         * Nested title and content pairs from content_array, for rows whose layout needs more than
         * one pair.
         */
        @JSONField(name = "content_array")
        private List<ContentArrayBean> contentArray;

        public int getSubtype() {
            return subtype;
        }

        public void setSubtype(int subtype) {
            this.subtype = subtype;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<String> getImportantKeys() {
            return importantKeys;
        }

        public void setImportantKeys(List<String> importantKeys) {
            this.importantKeys = importantKeys;
        }

        public List<ContentArrayBean> getContentArray() {
            return contentArray;
        }

        public void setContentArray(List<ContentArrayBean> contentArray) {
            this.contentArray = contentArray;
        }
    }

    /**
     * One title and content pair inside a ContentBean's content_array, and both keys match the
     * field names, so no annotation is needed.
     */
    public static class ContentArrayBean extends BaseBean {

        private static final long serialVersionUID = -1185902301747396521L;

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
