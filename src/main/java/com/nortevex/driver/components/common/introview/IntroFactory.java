package com.nortevex.driver.components.common.introview;

import android.graphics.Canvas;

/**
 * Draws one intro page; when opaque is true, SimpleIntroFactory fills the screen instead of
 * anchoring to a target.
 */
interface IntroFactory {

    void setIntroView(IntroView introView);

    void draw(Canvas canvas, boolean opaque);

}
