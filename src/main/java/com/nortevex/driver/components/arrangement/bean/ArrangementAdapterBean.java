package com.nortevex.driver.components.arrangement.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * One row of the arrangement list: its view type and the bean it shows.
 */
public class ArrangementAdapterBean extends BaseBean {

    private int type;

    private BaseBean data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public BaseBean getData() {
        return data;
    }

    public void setData(BaseBean data) {
        this.data = data;
    }
}
