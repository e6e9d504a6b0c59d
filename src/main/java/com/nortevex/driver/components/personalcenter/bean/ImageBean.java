/*
 * Holds the addresses of one image at four sizes: origin, large, middle and small. Each can be set
 * on its own, or setAllPath fills all four with one string.
 */
package com.nortevex.driver.components.personalcenter.bean;

import java.io.Serializable;

/**
 * 一张图片的各尺寸地址
 */
public class ImageBean implements Serializable {

    private static final long serialVersionUID = 1753082992520583024L;

    private String origin;
    private String large;
    private String middle;
    private String small;

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getLarge() {
        return large;
    }

    public void setLarge(String large) {
        this.large = large;
    }

    public String getMiddle() {
        return middle;
    }

    public void setMiddle(String middle) {
        this.middle = middle;
    }

    public String getSmall() {
        return small;
    }

    public void setSmall(String small) {
        this.small = small;
    }

    /**
     * 刚上传的图片只有一个地址，各尺寸都用它
     */
    public void setAllPath(String path) {
        // After this, getOrigin, getLarge, getMiddle and getSmall all return the same string, and
        // passing null clears all four at once.
        origin = path;
        large = path;
        middle = path;
        small = path;
    }
}
