/*
 * Plain holder for the three Targets SimpleIntroFactory reads: the point aimed at, the intro rect
 * inside the image, and the optional iknow button rect; each starts null.
 */
package com.nortevex.driver.components.common.introview;

public class IntroHolder {

    private Target target;
    private Target intro;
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
