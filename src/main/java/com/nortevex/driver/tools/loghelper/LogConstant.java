package com.nortevex.driver.tools.loghelper;

/**
 * Keys for log records. Most values are snake_case, but some are not ("pageskip",
 * "operateResult"), so copy the value exactly rather than deriving it from the field name.
 */
public interface LogConstant {
    /**
     * MAX is an int and READ_MAX is a long; callers use them with those types.
     */
    int MAX = 50;
    long READ_MAX = 30;

    String COLLECT_TIME = "collect_time";
    String COMMON = "common";
    String VERSION = "version";
    String TIME = "time";
    String CLIENT = "client";
    String PLATFORM = "platform";
    String DEVICE = "device";
    String OSV = "osv";
    String URL = "url";
    String PARAMETER = "parameter";
    String DETAIL = "detail";
    String MEMO = "memo";
    String UID = "uid";
    String DATE = "date";
    String DID = "did";
    String MOBILE = "mobile";
    String NAME = "name";
    String LEVEL = "level";
    String TYPE = "type";
    String SUBTYPE = "subtype";
    String INDEXES = "indexes";
    String ERROR_INFO = "error_info";
    String OVERTIME = "overtime";
    String MSG = "msg";
    /**
     * The value has no underscore, unlike the snake_case keys around it.
     */
    String PAGE_SKIP = "pageskip";
    /** 操作计数 */
    String EVENT = "event";
    String OPEN_LOCATION = "open_location";
    // 操作结果
    String OPERATE_RESULT = "operateResult";
    String PAGE = "page";

    // 基本信息
    String BAIDU_CONN = "baidu_conn";
    String RECOMM_KEY = "recomm_key";
    // 网络信息
    String NET_TYPE = "net_type";
    String IP_ADDR = "ip_addr";
    String PUBLIC_NET_IP = "public_net_ip";
    String NET_MASK = "net_mask";
    String GATEWAY = "gateway";
    String DNS1 = "dns1";
    String DNS2 = "dns2";
    // 设备信息
    String MEMORY_SURPLUS = "memory_surplus";
    String STORAGE_SURPLUS = "storage_surplus";
    String NETWORK_TRAFFIC = "network_traffic";
    // 崩溃信息
    String CRASH_INFO = "crash_info";
    String CRASH_STACK = "crash_stack";
    // 其他信息
    String ISP = "isp";
    String ADDITION = "addition";
    String ACTION = "action";
}
