/*
 * Wraps a list response from JSON with three parts: total_count, an event_config block reusing
 * ArrangeListBean.EventConfig, and the items read from the unannotated key list.
 */
package com.nortevex.driver.components.arrangement.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.List;

/**
 * 接单页列表 session
 *
 */
public class SimpleArrangeListSession extends BaseBean {

    private static final long serialVersionUID = -4527051692061473414L;
    @JSONField(name = "total_count")
    private int totalCount;

    @JSONField(name = "event_config")
    private ArrangeListBean.EventConfig config;

    private List<SimpleArrangeInfoBean> list;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public ArrangeListBean.EventConfig getConfig() {
        return config;
    }

    public void setConfig(ArrangeListBean.EventConfig config) {
        this.config = config;
    }

    public List<SimpleArrangeInfoBean> getList() {
        return list;
    }

    public void setList(List<SimpleArrangeInfoBean> list) {
        this.list = list;
    }
}
