/*
 * Mutable, serializable holder for the settings of a camera screen: title, top and bottom tips,
 * mask resource, crop ratios, image save path, picture rotation and camera-facing flags. Callers
 * fill it through the setters or start from getDefaultConfig. Nothing here validates or clamps any
 * value.
 */
package com.nortevex.driver.components.common.camera;

import android.view.Gravity;

import com.nortevex.driver.common.utils.FileUtil;

import java.io.Serializable;

/**
 * camera装配相关信息
 *
 */
public final class CameraUIConfig implements Serializable {

    /**
     * Fixed so that instances serialized earlier still deserialize after compatible field changes;
     * changing it makes those stored instances fail to load.
     */
    private static final long serialVersionUID = -8648819463005879214L;

    private String title;
    private String topTip;
    private String bottomTip;
    private int maskRes;

    /**
     * Starts at 0 unless a caller sets it; the setter accepts any int without checking.
     */
    private int takePicMode = 0;
    /**
     * Holds an Android Gravity flag, horizontal centering by default; protected, unlike the other
     * fields, so subclasses in this package can read it directly.
     */
    protected int bottomTipGravity = Gravity.CENTER_HORIZONTAL;

    // 默认截图的高度占页面高度的比例
    private float heightCutRate;

    // 默认截图的宽度占页面宽度的比例
    private float widthCutRate;

    // 照片存储路径
    private String imgSavePath;

    // 是否强制旋转被拍摄的照片
    private boolean isForceTurnPic;

    /**
     * Defaults to true, while the other boolean flags start false.
     */
    private boolean isSupportSwitchCamera = true;

    // 是否使用前置摄像头
    private boolean defaultFront;

    public boolean isSupportSwitchCamera() {
        return isSupportSwitchCamera;
    }

    public void setSupportSwitchCamera(boolean supportSwitchCamera) {
        isSupportSwitchCamera = supportSwitchCamera;
    }

    public boolean isDefaultFront() {
        return defaultFront;
    }

    public void setDefaultFront(boolean defaultFront) {
        this.defaultFront = defaultFront;
    }

    /**
     * Returns a new instance on each call, so changes to it affect no other config. Only the title
     * and the save path are set. The crop ratios stay 0.0f, defaultFront stays false and switching
     * stays allowed.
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
