/*
 * Reply of createProcess, holding only the new process's id, which the detail, basic info and
 * confirm calls take.
 */
package com.nortevex.driver.components.finance.data.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

public class BFCreateProcessResult extends BaseBean {

    private static final long serialVersionUID = 1L;

    private String processId;

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }
}
