package com.nortevex.driver.tools.loghelper;

/** 子类型 */
public interface LogConstant$Subtype {
    // 定位相关
    String LOCATION = "location";
    /**
     * Two constants on one line: FILE is "file" and DB is "db".
     */
    String FILE = "file", DB = "db";

    String THIRD_PARTY_LIBRARIES = "third_party_libraries";
    String DEVICE_ACCESS = "device_access";
}
