/*
 * Default delay, fade duration and mask colour, held as non-final static fields.
 */
package com.nortevex.driver.components.common.introview;

class IntroConstants {

    public static long DEFAULT_DELAY_MILLIS = 0;

    public static long DEFAULT_FADE_DURATION = 700;

    public static int DEFAULT_MASK_COLOR = 0x99000000;

}
