package com.nortevex.driver.components.task.constant;

/**
 * 来源类型
 */
public interface AppSource {
    /** * 任务列表 */
    int TASK_LIST = 100;
    /** * 调度列表 */
    int DISPATCH_LIST = 200;
    /** * 短信 */
    int SMS = 300;
    /** * 推送 */
    int PUSH = 400;
    /** * 新任务 */
    int NEW_TASK = 500;
    /** * 搜索 */
    int SEARCH = 600;
    /** * 历史任务列表 */
    int HISTORY_TASK_LIST = 700;
}
