/*
 * Carries the result of the credit score authorisation step: the xgScoreId it produced and the
 * h5Url value returned alongside it, both kept as unchecked strings.
 */
package com.nortevex.driver.components.finance.data.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * 金融贷款 信贷评分信息授权
 *
 */
public class BFXgScroeAuthResult extends BaseBean {

    private static final long serialVersionUID = 6530613333705427102L;

    private String xgScoreId;
    private String h5Url;

    public String getXgScoreId() {
        return xgScoreId;
    }

    public void setXgScoreId(String xgScoreId) {
        this.xgScoreId = xgScoreId;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

}
