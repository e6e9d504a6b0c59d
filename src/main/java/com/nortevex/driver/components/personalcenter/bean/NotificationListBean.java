/*
 * Holds a list of notifications and an unread count read from "unread_count". Each element is this
 * package's NotificationBean, the subclass with nid, because the unqualified name resolves within
 * the same package.
 */
package com.nortevex.driver.components.personalcenter.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.List;

/**
 * 通知列表
 */
public class NotificationListBean extends BaseBean {

    private static final long serialVersionUID = 5264125028982595938L;

    @JSONField(name = "unread_count")
    private int unReadCount;
    private List<NotificationBean> list;

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public List<NotificationBean> getList() {
        return list;
    }

    public void setList(List<NotificationBean> list) {
        this.list = list;
    }
}
