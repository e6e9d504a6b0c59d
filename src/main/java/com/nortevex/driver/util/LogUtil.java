package com.nortevex.driver.util;

/**
 * The older generation's name of {@link com.fenlavel.common.utils.LogUtil}.
 */
public class LogUtil extends com.fenlavel.common.utils.LogUtil {
}
