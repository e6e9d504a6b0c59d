/*
 * Carries the socket connection settings as plain serializable int fields with getters and
 * setters, and derives one value from them: a random reconnect delay.
 */
package com.fenlavel.tms.bean;

import java.io.Serializable;

public class SocketConfigBean implements Serializable {

    private static final long serialVersionUID = 5822189095168370164L;
    private int websocket;
    private int upgradeTimeout;// http连接超时时间
    private int reconnectAttempts;// 重试次数
    private int reconnectWait;//重连等待时间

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

    /**
     * Returns a random jitter from 0 up to reconnectWait minus one, because the product is
     * truncated toward zero; with reconnectWait 3000 a draw of 0.42 gives 1260, and a wait of 0
     * always gives 0.
     */
    public int getReconnectTime(){
        return (int) (Math.random()*getReconnectWait());
    }
}
