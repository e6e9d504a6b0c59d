/*
 * Holds settings for a camera capture screen as plain get/set pairs, and is serializable so it can
 * be passed whole between components. getDefaultConfig fills only the title and save path; other
 * fields keep their initializers or Java defaults.
 */
package com.nortevex.driver.util.camera;

import com.nortevex.driver.util.FileUtil;

import java.io.Serializable;

public final class CameraUIConfig implements Serializable {

    /**
     * Fixed version id; changing it makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -8648819463005879214L;
    private String topTip;
    private String bottomTip;
    private int takePicMode = 0;
    private int maskRes;
    private String title;

    private String imgSavePath;
    private boolean isForceTurnPic;
    /**
     * Starts at 1 rather than 0, and is protected, so code in the same package can read or set it
     * without the accessors.
     */
    protected int bottomTipGravity = 1;
    /**
     * Both cut rates stay 0.0f until set, since neither an initializer nor the factory assigns
     * them.
     */
    private float heightCutRate;
    private float widthCutRate;

    /**
     * Builds a new instance on each call, so callers can change it without affecting others; tips
     * stay null and the mask resource stays 0.
     */
    public static CameraUIConfig getDefaultConfig() {
        CameraUIConfig ret = new CameraUIConfig();
        ret.title = "拍照";
        ret.imgSavePath = FileUtil.APP_IMAGE_DIR;
        return ret;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTopTip() {
        return topTip;
    }

    public void setTopTip(String topTip) {
        this.topTip = topTip;
    }

    public String getBottomTip() {
        return bottomTip;
    }

    public void setBottomTip(String bottomTip) {
        this.bottomTip = bottomTip;
    }

    public int getTakePicMode() {
        return takePicMode;
    }

    public void setTakePicMode(int takePicMode) {
        this.takePicMode = takePicMode;
    }

    public String getImgSavePath() {
        return imgSavePath;
    }

    public void setImgSavePath(String imgSavePath) {
        this.imgSavePath = imgSavePath;
    }

    public boolean isForceTurnPic() {
        return isForceTurnPic;
    }

    public void setForceTurnPic(boolean isForceTurnPic) {
        this.isForceTurnPic = isForceTurnPic;
    }

    public int getBottomTipGravity() {
        return bottomTipGravity;
    }

    public int getMaskRes() {
        return maskRes;
    }

    public void setMaskRes(int maskRes) {
        this.maskRes = maskRes;
    }

    public float getHeightCutRate() {
        return heightCutRate;
    }

    public void setHeightCutRate(float heightCutRate) {
        this.heightCutRate = heightCutRate;
    }

    public float getWidthCutRate() {
        return widthCutRate;
    }

    public void setWidthCutRate(float widthCutRate) {
        this.widthCutRate = widthCutRate;
    }

    public void setBottomTipGravity(int bottomTipGravity) {
        this.bottomTipGravity = bottomTipGravity;
    }
}
