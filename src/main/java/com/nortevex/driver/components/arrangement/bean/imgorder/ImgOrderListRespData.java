/*
 * Wraps one page of image orders from the server: a list of ImgOrderItem entries plus the count
 * read from need_resubmit_count.
 */
package com.nortevex.driver.components.arrangement.bean.imgorder;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.List;

/**
 * 图片订单列表
 *
 */
public class ImgOrderListRespData extends BaseBean {

    @JSONField(name = "need_resubmit_count")
    private int needResubmitCount;

    public int getNeedResubmitCount() {
        return needResubmitCount;
    }

    public void setNeedResubmitCount(int needResubmitCount) {
        this.needResubmitCount = needResubmitCount;
    }

    /**
     * 待接单列表
     */
    private List<ImgOrderItem> list;

    /**
     * Returns null, not an empty list, when the response has no list key, so callers should check
     * before iterating.
     */
    public List<ImgOrderItem> getList() {
        return list;
    }

    public void setList(List<ImgOrderItem> list) {
        this.list = list;
    }
}
