// Stand-in for iFlytek speech's ErrorCode.
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    /** no speech recognition engine is available */
    public static final int ERROR_ENGINE_NOT_SUPPORTED = 21001;
}
