/*
 * Holds the current point balance as a single long, filled from the JSON key point.
 */
package com.nortevex.driver.components.tegral.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * 当前积分
 */
public class CPointBean extends BaseBean {

    private static final long serialVersionUID = 5203371882760913914L;

    private long point;

    public long getPoint() {
        return point;
    }

    public void setPoint(long point) {
        this.point = point;
    }
}
