/*
 * Describes one entry in an image list, told apart by type. It is either an image item whose path
 * may be local or a server URL, or the add entry built by createAddObj.
 */
package com.nortevex.driver.components.arrangement.bean.imgorder;

import android.text.TextUtils;

import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * 图片状态
 *
 */
public class ImgStatus extends BaseBean {
    private static final long serialVersionUID = 4867433172592209035L;

    public static final int TYPE_ADD = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_COUNT = 2;

    private String img;
    private boolean isLocal = false;
    private int type = TYPE_ITEM;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    /**
     * True only when img is non-empty and starts with http, which also covers https; a local file
     * path gives false.
     */
    public boolean isServerPath() {
        return !TextUtils.isEmpty(img) && img.startsWith("http");
    }

    /**
     * The add entry carries no image, so isServerPath is false for it.
     */
    public static ImgStatus createAddObj() {
        ImgStatus addObj = new ImgStatus();
        addObj.setType(TYPE_ADD);
        return addObj;
    }
}
