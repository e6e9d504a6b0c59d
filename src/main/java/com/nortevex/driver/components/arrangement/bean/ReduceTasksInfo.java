/*
 * Groups price changes for the driver: a title, a reminder text and the list of ReduceTaskItem
 * entries read from reduce_task_list.
 */
package com.nortevex.driver.components.arrangement.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.List;

/**
 * Price changes of tasks the driver has to accept or refuse.
 */
public class ReduceTasksInfo extends BaseBean {

    private String title;

    private String remind;

    /**
     * Each entry is a ReduceTaskItem; an empty JSON array gives an empty list, while a missing key
     * leaves this null.
     */
    @JSONField(name = "reduce_task_list")
    private List<ReduceTaskItem> reduceTaskList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemind() {
        return remind;
    }

    public void setRemind(String remind) {
        this.remind = remind;
    }

    public List<ReduceTaskItem> getReduceTaskList() {
        return reduceTaskList;
    }

    public void setReduceTaskList(List<ReduceTaskItem> reduceTaskList) {
        this.reduceTaskList = reduceTaskList;
    }
}
