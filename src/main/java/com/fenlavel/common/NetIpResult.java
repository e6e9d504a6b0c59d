package com.fenlavel.common;

/**
 * Result of the public network check: status 1 when the check server answered, else 0, and the
 * public IP it reported ("" when unknown).
 */
public class NetIpResult {

    private int status;
    private String ip = "";

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
