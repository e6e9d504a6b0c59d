/*
 * Holds socket connection settings and derives a randomized reconnect delay from the configured
 * reconnect wait.
 */
package com.nortevex.driver.datacenter.bean;

//socket相关配置
public class SocketConfigBean extends BaseBean {

    private static final long serialVersionUID = 5822189095168370164L;

    //是否走websocket
    private int websocket;
    //socket升级超时
    private int upgradeTimeout;
    //socket重连次数
    private int reconnectAttempts;
    //socket重连时间
    private int reconnectWait;

    public int getWebsocket() {
        return websocket;
    }

    public void setWebsocket(int websocket) {
        this.websocket = websocket;
    }

    public int getUpgradeTimeout() {
        return upgradeTimeout;
    }

    public void setUpgradeTimeout(int upgradeTimeout) {
        this.upgradeTimeout = upgradeTimeout;
    }

    public int getReconnectAttempts() {
        return reconnectAttempts;
    }

    public void setReconnectAttempts(int reconnectAttempts) {
        this.reconnectAttempts = reconnectAttempts;
    }

    public int getReconnectWait() {
        return reconnectWait;
    }

    public void setReconnectWait(int reconnectWait) {
        this.reconnectWait = reconnectWait;
    }

    //获得重连间隔 0～reconnectWait
    public int getReconnectTime() {
        // Math.random() lies in [0,1) and the cast truncates, so the result runs from 0 to
        // reconnectWait - 1. With reconnectWait 3000 a draw of 0.614 gives 1842. A wait of 0
        // always gives 0.
        return (int) (Math.random() * getReconnectWait());
    }
}
