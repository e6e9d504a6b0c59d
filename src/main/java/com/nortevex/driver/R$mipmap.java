package com.nortevex.driver;

/**
 * Mipmap ids for the two loading images, consecutive from 2130903040. Inlined like the other
 * constants.
 */
public final class R$mipmap {
    public static final int loading_logo_utils = 2130903040;
    public static final int loading_loop_utils = 2130903041;

    public R$mipmap() {
    }
}
