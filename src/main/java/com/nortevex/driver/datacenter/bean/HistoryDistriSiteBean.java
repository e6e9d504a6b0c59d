package com.nortevex.driver.datacenter.bean;

import java.util.List;

/**
 * A page of the distribution sites a customer's deliveries went to.
 */
public class HistoryDistriSiteBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    private List<DistriSiteBean> list;

    public List<DistriSiteBean> getList() {
        return list;
    }

    public void setList(List<DistriSiteBean> list) {
        this.list = list;
    }
}
