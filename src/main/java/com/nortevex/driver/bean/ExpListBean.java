/*
 * Wraps a list of work-experience entries; the list starts null until set, so callers must check
 * for null before iterating.
 */
package com.nortevex.driver.bean;

import java.util.ArrayList;
import com.nortevex.driver.common.base.bean.BaseBean;

public class ExpListBean extends BaseBean {

    private static final long serialVersionUID = 4631992979367276663L;

    private ArrayList<ExperienceBean> list;

    public ArrayList<ExperienceBean> getList() {
        return list;
    }

    public void setList(ArrayList<ExperienceBean> list) {
        this.list = list;
    }
}
