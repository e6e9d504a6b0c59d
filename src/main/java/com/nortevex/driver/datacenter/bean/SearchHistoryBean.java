/*
 * Holds one search-history entry, a task number kept as a string.
 */
package com.nortevex.driver.datacenter.bean;

public class SearchHistoryBean {

    private String taskNum;

    public String getTaskNum() {
        return taskNum;
    }

    public void setTaskNum(String taskNum) {
        this.taskNum = taskNum;
    }
}
