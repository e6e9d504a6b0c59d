/*
 * Public-field holder for one log entry with its upload and error flags.
 */
package com.nortevex.driver.components.debug.bean;

public class TmsLog {
    public String content;
    public int did;
    public long timeStamp;
    public int state;// 上传状态
    public int flag;// 是否具有error
}
