package com.nortevex.driver.components.tegral.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * 兑换流水详情项
 */

public class ExchangeDetailBean extends BaseBean {

    private static final long serialVersionUID = 1727483153048653411L;

    @JSONField(name = "order_id")
    private int id;

    @JSONField(name = "order_status")
    private int status;
    @JSONField(name = "order_status_display")
    private String statusDesc;

    /**
     * No JSONField name, so the JSON key must be "img" itself.
     */
    private String img;

    @JSONField(name = "product_name")
    private String title;

    /**
     * Pay time is kept as the server's raw string; it is not parsed.
     */
    @JSONField(name = "pay_time")
    private String date;

    @JSONField(name = "product_count")
    private int count;

    // 消耗的积分
    @JSONField(name = "product_total_point")
    private String cost;

}
