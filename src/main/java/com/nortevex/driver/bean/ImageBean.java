package com.nortevex.driver.bean;

import java.io.Serializable;

/**
 * One picture to show full screen: a packaged drawable, or when its id is 0, a file path or url.
 */
public class ImageBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int imageResourceId;
    private String normalImagePath;

    public int getImageResourceId() {
        return imageResourceId;
    }

    public void setImageResourceId(int imageResourceId) {
        this.imageResourceId = imageResourceId;
    }

    public String getNormalImagePath() {
        return normalImagePath;
    }

    public void setNormalImagePath(String normalImagePath) {
        this.normalImagePath = normalImagePath;
    }
}
