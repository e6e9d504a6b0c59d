package com.nortevex.driver.tools.loghelper;

public interface LogConstant$Index {
    /**
     * Space-separated key names: ACTION and DETAIL from LogConstant.
     */
    String DEBUG_INDEX = "action detail";
    String CRASH_INFO = "crash_info";
    /**
     * Space-separated list of LogConstant keys: URL, PARAMETER, ERROR_INFO and NET_TYPE.
     */
    String NET_ERROR = "url parameter error_info net_type";
    String USE_DURITION = "use_durition";
}
