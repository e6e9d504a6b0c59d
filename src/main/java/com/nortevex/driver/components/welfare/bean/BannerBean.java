/*
 * Holds one banner entry: a position and an image resource id, both fixed by the constructor and
 * read through getters. The integer constants give codes 0 to 5 under names such as INVITATION and
 * INSURANCE.
 */
package com.nortevex.driver.components.welfare.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

public class BannerBean extends BaseBean {

    private static final long serialVersionUID = -4216162300894380906L;

    public static final int INVITATION = 0;
    public static final int FINANCE = 1;
    public static final int CAR_REPLACE = 2;
    public static final int WEIXIN = 3;
    public static final int OIL = 4;
    public static final int INSURANCE = 5;

    private int position; // 图片的位置

    private int imageRes; // banner图资源

    /**
     * Neither the constructor nor any setter here assigns tag, so getTag returns null unless it is
     * set elsewhere.
     */
    private String tag;

    public BannerBean(int position, int imageRes) {
        this.position = position;
        this.imageRes = imageRes;
    }

    public int getPosition() {
        return position;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getTag() {
        return tag;
    }
}
