/*
 * Holds the reply to an insurance purchase: a result string and a detail page link, each mapped
 * from its JSON key through fastjson's JSONField.
 */
package com.nortevex.driver.components.welfare.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * @brief com.nortevex.driver.components.welfare.bean
 * @desc 购买司机险结果bean
 */

public class BuyDriverInsuranceResultBean extends BaseBean {

    private static final long serialVersionUID = -4211162300894380906L;

    /**
     * 详情h5地址
     */
    @JSONField(name = "buy_detail_h5_url")
    private String detailUrl;

    /**
     * Filled from buy_result and kept as raw text; this class gives its values no meaning.
     */
    @JSONField(name = "buy_result")
    private String result;

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

}
