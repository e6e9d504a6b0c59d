package com.nortevex.driver.components.func.introview;

/**
 * Read by SimpleIntroFactory on every calculation. The target must supply a point, and the intro
 * and iknow a rect, or the layer is not positioned.
 */
public class IntroHolder {
    private Target target;      // 引导目标点
    private Target intro;       // 引导图片
    private Target iknow;       // 我知道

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
