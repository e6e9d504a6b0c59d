/*
 * Holds a parsed business-record detail with three lists of KeyValueBean rows under "list",
 * "image_list" and "income_detail_list", picture strings under "picture_list", and a BottomBean
 * under "bottom". Every getter returns the stored list itself and every setter stores the given
 * one, so a caller that edits a returned list edits the bean. Any key missing from the JSON leaves
 * its field null.
 */
package com.nortevex.driver.components.income.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;
import java.util.List;

/**
 * Detail of one business record: rows, image rows, pictures, income rows and a contact line.
 */
public class BusinessDetailBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    /**
     * The key is plain "list", taken from the accessor name because this field has no JSONField.
     */
    private List<KeyValueBean> list;
    @JSONField(name = "image_list")
    private List<KeyValueBean> imageList;
    @JSONField(name = "picture_list")
    private List<String> pictureList;
    /**
     * Shares the KeyValueBean type with list and imageList, so the three are told apart only by
     * their JSON key.
     */
    @JSONField(name = "income_detail_list")
    private List<KeyValueBean> incomeDetailList;
    /**
     * The JSON key is "bottom", not the field name; null when the response has no bottom block.
     */
    @JSONField(name = "bottom")
    private BottomBean bottomBean;

    public List<KeyValueBean> getList() {
        return list;
    }

    public void setList(List<KeyValueBean> list) {
        this.list = list;
    }

    public List<KeyValueBean> getImageList() {
        return imageList;
    }

    public void setImageList(List<KeyValueBean> imageList) {
        this.imageList = imageList;
    }

    /**
     * Plain strings rather than KeyValueBean entries, unlike the other three lists.
     */
    public List<String> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<String> pictureList) {
        this.pictureList = pictureList;
    }

    public List<KeyValueBean> getIncomeDetailList() {
        return incomeDetailList;
    }

    public void setIncomeDetailList(List<KeyValueBean> incomeDetailList) {
        this.incomeDetailList = incomeDetailList;
    }

    public BottomBean getBottomBean() {
        return bottomBean;
    }

    public void setBottomBean(BottomBean bottomBean) {
        this.bottomBean = bottomBean;
    }

    /**
     * Holds noticeInfo from "notice_info" and mobile under its default key, and it has its own
     * serialVersionUID separate from the outer class.
     */
    public static class BottomBean extends BaseBean {

        private static final long serialVersionUID = 1L;

        @JSONField(name = "notice_info")
        private String noticeInfo;
        private String mobile;

        public String getNoticeInfo() {
            return noticeInfo;
        }

        public void setNoticeInfo(String noticeInfo) {
            this.noticeInfo = noticeInfo;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
