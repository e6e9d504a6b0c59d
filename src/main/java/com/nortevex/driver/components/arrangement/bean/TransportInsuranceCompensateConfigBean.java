/*
 * Holds display settings for insurance claims: an int is_display flag and a hot_line phone string,
 * both mapped from snake_case keys.
 */
package com.nortevex.driver.components.arrangement.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

public class TransportInsuranceCompensateConfigBean extends BaseBean {

    /**
     * An int rather than a boolean; stays 0 when the key is absent.
     */
    @JSONField(name = "is_display")
    private int isDisplay;

    @JSONField(name = "hot_line")
    private String hotLine;

    public int getIsDisplay() {
        return isDisplay;
    }

    public void setIsDisplay(int isDisplay) {
        this.isDisplay = isDisplay;
    }

    public String getHotLine() {
        return hotLine;
    }

    public void setHotLine(String hotLine) {
        this.hotLine = hotLine;
    }
}
