package com.nortevex.driver.util.introview;

/**
 * Bundles one intro step's positions: the view to point at, the spot in the image to align with
 * it, and an optional button rectangle.
 */
public class IntroHolder {

    /**
     * Both its getRect() and getPoint() must be non-null or the image is not placed.
     */
    private Target target;

    // 图片的位置
    private Target intro;

    // “我知道了” 的位置
    private Target iknow;

    public Target getTarget() {
        return target;
    }

    public void setTarget(Target target) {
        this.target = target;
    }

    public Target getIntro() {
        return intro;
    }

    public void setIntro(Target intro) {
        this.intro = intro;
    }

    public Target getIknow() {
        return iknow;
    }

    public void setIknow(Target iknow) {
        this.iknow = iknow;
    }

}
