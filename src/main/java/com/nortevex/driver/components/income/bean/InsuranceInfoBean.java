/*
 * Holds four values from one JSON object: two int display flags, a service phone number string and
 * a URL.
 */
package com.nortevex.driver.components.income.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

public class InsuranceInfoBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    // 1: show the entry
    @JSONField(name = "iriguchi_display")
    private int iriguchiDisplay;
    /**
     * An int flag like the one above; a missing key reads as 0.
     */
    @JSONField(name = "red_point_display")
    private int redPointDisplay;
    @JSONField(name = "service_mobile")
    private String serviceMobile;
    /**
     * Has no annotation, so it binds from a key named url. It is kept as text and not validated.
     */
    private String url;

    public int getIriguchiDisplay() {
        return iriguchiDisplay;
    }

    public void setIriguchiDisplay(int iriguchiDisplay) {
        this.iriguchiDisplay = iriguchiDisplay;
    }

    public int getRedPointDisplay() {
        return redPointDisplay;
    }

    public void setRedPointDisplay(int redPointDisplay) {
        this.redPointDisplay = redPointDisplay;
    }

    public String getServiceMobile() {
        return serviceMobile;
    }

    public void setServiceMobile(String serviceMobile) {
        this.serviceMobile = serviceMobile;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
