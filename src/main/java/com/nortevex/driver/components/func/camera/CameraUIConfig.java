/*
 * Holds the camera screen's settings: which camera opens first, title and tip texts, the save
 * directory, a mask resource, crop rates and a mode number. It is a plain Serializable value
 * object with no validation, and getDefaultConfig fills only the title and save directory, leaving
 * every other field at its initializer or Java default.
 */
package com.nortevex.driver.components.func.camera;

import android.view.Gravity;

import com.nortevex.driver.common.utils.FileUtil;

import java.io.Serializable;

/**
 * 拍照相关的配置
 *  拍照： 开关、（背面、前置）
 *  显示参数：（标题、上方提示语、下方提示语  用于显示传单等的图片）
 */
public final class CameraUIConfig implements Serializable {

    /**
     * Fixed serialization id; changing it makes instances serialized under the old id fail to
     * deserialize.
     */
    private static final long serialVersionUID = -8648819463005879214L;

    private boolean defaultFront;

    private String title;

    private String topTip;

    private String bottomTip;

    private String imgSavePath;

    /**
     * Starts as Gravity.CENTER_HORIZONTAL, unlike the other fields, which start at Java defaults
     * (false, null, 0).
     */
    protected int bottomTipGravity = Gravity.CENTER_HORIZONTAL;

    private boolean isForceTurnPic;

    private int maskRes;

    private float heightCutRate;

	private float widthCutRate;

	/**
	 * Stays 0 unless set; this class does not check which values are accepted.
	 */
	private int takePicMode = 0;

    public boolean isDefaultFront() {
        return defaultFront;
    }

    public void setDefaultFront(boolean defaultFront) {
        this.defaultFront = defaultFront;
    }

    /**
     * Returns a new instance on each call, so callers may change it freely; the front-camera flag
     * stays false and both tips stay null.
     */
    public static CameraUIConfig getDefaultConfig() {
        CameraUIConfig config = new CameraUIConfig();
        config.title = "拍照";
        config.imgSavePath = FileUtil.APP_IMAGE_DIR;
        return config;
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
