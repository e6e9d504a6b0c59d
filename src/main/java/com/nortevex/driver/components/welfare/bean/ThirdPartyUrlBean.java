/*
 * Holds a single third-party page address read from the plain key "url". It stays null when the
 * response omits that key.
 */
package com.nortevex.driver.components.welfare.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * 第三方业务链接地址
 */
public class ThirdPartyUrlBean extends BaseBean {

    private static final long serialVersionUID = 3605393487590866257L;

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
