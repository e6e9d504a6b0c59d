/*
 * Wraps a list of ExperienceBean entries read from the list key, matched by field name because no
 * @JSONField is given; the list is null until decoded or set.
 */
package com.nortevex.driver.components.personalcenter.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.ArrayList;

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
