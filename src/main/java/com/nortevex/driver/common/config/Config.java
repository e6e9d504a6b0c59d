package com.nortevex.driver.common.config;

/**
 * The live generation's name of {@link com.nortevex.driver.config.Config}; its static settings
 * are those of that class.
 */
public class Config extends com.nortevex.driver.config.Config {
}
