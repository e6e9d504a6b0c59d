/*
 * Integer codes for the "type" and "sub_type" fields of push messages, result codes from the
 * tag-and-alias callback, and the Intent extra key under which a parsed message travels from a
 * notification to the screen it opens.
 */
package com.nortevex.driver.jpush;

public interface JPushConstant {

    public static final int TYPE_SYSTEM = 1; // 系统消息tag
    public static final int TYPE_CALTEREL = 2; // 云鸟消息tag
    public static final int TYPE_UPDATE_DRIVER_INFO = 3; // 重设tag、alias

    public static final int TYPE_UPDATE = 4; // 更新司机软件tag
    public static final int TYPE_INTERNAL_MSG = 5; // 站内信tag

    public static final int SUB_TYPE_NEW_TASK = 1; // 新任务消息
    public static final int SUB_TYPE_NEW_ADDITION = 2; // 发布加跑
    public static final int SUB_TYPE_COMMON = 4; // 普通任务出错、司机公告、学习计划、缺费、账单、调整、面试、面试由效
    public static final int SUB_TYPE_TASK_CHANGE = 5;
    public static final int SUB_TYPE_TRAINING_NOTICE = 3; // 老师培训司机
    public static final int SUB_TYPE_FEEDBACK = 8;
    /**
     * Shares the value 1 with SUB_TYPE_NEW_TASK, so code that branches on sub-type alone cannot
     * tell these two apart.
     */
    public static final int SUB_TYPE_CREATE_NEW_CONTRACT = 1; // 通知绑定新协议

    public static final int JPUSH_OK = 0;
    public static final int JPUSH_FAIL = 6002;
    public static final int JPUSH_FREQUENTLY = 6011;
    public static final String EXTRA_PUSH_DATA = "extra_push_data";

}
