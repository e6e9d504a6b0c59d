/*
 * Holds one record as an id string plus two lists of ExtraBean, base and other. All three bind by
 * their field names, with no @JSONField.
 */
package com.nortevex.driver.components.income.bean;

import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.welfare.bean.ExtraBean;
import java.util.List;

public class OilCardRecordBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    private String oid;
    /**
     * Each list is null when its key is missing from the JSON.
     */
    private List<ExtraBean> base;
    private List<ExtraBean> other;

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public List<ExtraBean> getBase() {
        return base;
    }

    public void setBase(List<ExtraBean> base) {
        this.base = base;
    }

    public List<ExtraBean> getOther() {
        return other;
    }

    public void setOther(List<ExtraBean> other) {
        this.other = other;
    }
}
