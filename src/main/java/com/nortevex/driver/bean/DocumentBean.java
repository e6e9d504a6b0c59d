/*
 * Holds a status string, a title, content text, an array of int button codes and a
 * remaining-change count parsed from JSON, plus BTN_ constants that name the codes 1 through 6.
 */
package com.nortevex.driver.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

public class DocumentBean extends BaseBean {

    private static final long serialVersionUID = 3797455509537298165L;

    /** 查看竞标司机 */
    public static final int BTN_VIEW_BID_DRIVER_LIST = 1;

    /** 修改竞标 */
    public static final int BTN_MODIFY_BID = 2;

    /** 取消竞标 */
    public static final int BTN_CANCEL_BID = 3;

    /** 确认上工 */
    public static final int BTN_CONFIRM_ONBOARD = 4;

    /**
     * 修改请填写的信息
     * */
    public static final int BTN_MODIFY_SELF_INFO = 5;

    /**
     * 去竞标
     * */
    public static final int BTN_TO_BID = 6;

    /**
     * The JSON key is status_of_trc, exposed as statusOfBid.
     */
    @JSONField(name = "status_of_trc")
    private String statusOfBid;

    /** 标题 */
    private String title;

    /** 内容 */
    private String content;

    /** 按钮 */
    private int[] button;

    /**
     * Read from left_change_count; 0 when the key is missing.
     */
    @JSONField(name = "left_change_count")
    private int leftChangeCount;

    public String getStatusOfBid() {
        return statusOfBid;
    }

    public void setStatusOfBid(String statusOfBid) {
        this.statusOfBid = statusOfBid;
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

    /**
     * Returns the parsed array itself, not a copy, or null when the response has no button key.
     */
    public int[] getButton() {
        return button;
    }

    public void setButton(int[] button) {
        this.button = button;
    }

    public int getLeftChangeCount() {
        return leftChangeCount;
    }

    public void setLeftChangeCount(int leftChangeCount) {
        this.leftChangeCount = leftChangeCount;
    }

}
