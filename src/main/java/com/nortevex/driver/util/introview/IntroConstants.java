/*
 * Default mask color, show delay and fade length read by IntroView.init.
 */
package com.nortevex.driver.util.introview;

class IntroConstants {
    public static int DEFAULT_MASK_COLOR = 0x99000000;

    public static long DEFAULT_DELAY_MILLIS = 0;

    public static long DEFAULT_FADE_DURATION = 700;

}
