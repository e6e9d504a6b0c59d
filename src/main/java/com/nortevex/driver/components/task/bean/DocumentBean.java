/*
 * Describes a message with a title, content and an array of button codes, plus a bid status text,
 * a remaining change count and a list of key strings. The BTN_ constants number eight button kinds
 * from 1 to 8, and this class only declares them without checking button against them.
 */
package com.nortevex.driver.components.task.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.List;

public class DocumentBean extends BaseBean {

   // 查看报价列表
    public static final int BTN_VIEW_BID_DRIVER_LIST = 1;
    // 修改最低价
    public static final int BTN_MODIFY_BID              = 2;
    // 取消竞价
    public static final int BTN_CANCEL_BID              = 3;
    // 待出发
    public static final int BTN_CONFIRM_ONBOARD         = 4;
    // 待配送-修改车辆信息
    public static final int BTN_MODIFY_SELF_INFO        = 5;
    // 去竞价
    public static final int BTN_TO_BID        = 6;
    // 立即抢单
    public static final int BTN_GRAB        = 7;
    // 支付保证金(抢单)
    public static final int BTN_DEPOSIT        = 8;

    private static final long serialVersionUID = 3797455509537298165L;

    private String title;
    private String content;
    /**
     * getButton returns this same array, so changes a caller makes to it alter the bean.
     */
    private int[] button;

    /**
     * The field name differs from its JSON key status_of_trc, and the key is what is read and
     * written.
     */
    @JSONField(name = "status_of_trc")
    private String statusOfBid;

    /**
     * Taken as sent, and nothing here stops it from going below zero.
     */
    @JSONField(name = "left_change_count")
    private int leftChangeCount;

    /**
     * Null when important_keys is absent, since no default list is set.
     */
    @JSONField(name = "important_keys")
    private List<String> importantKeys;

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

    public List<String> getImportantKeys() {
        return importantKeys;
    }

    public void setImportantKeys(List<String> importantKeys) {
        this.importantKeys = importantKeys;
    }

}
