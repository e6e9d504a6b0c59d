package com.nortevex.driver.tools.loghelper;

/**
 * ERROR is 0, WARNING is 1 and DEBUG is 2; the value rises from ERROR to DEBUG.
 */
public interface LogConstant$Level {
    int ERROR = 0;
    int WARNING = 1;
    int DEBUG = 2;
}
