/*
 * Describes one failed network request for a log row: what was asked, the device's addresses and
 * the outcome of a connectivity check, as plain serializable fields with no logic.
 */
package com.fenlavel.logcollect.bean;

import java.io.Serializable;

/**
 * Message of a network error log row: the request, the device network and the public network check.
 */
public class HttpReqMsgBean implements Serializable {

    /**
     * An explicit version keeps serialized rows readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The request's address and parameters are each held as one string, as given.
     */
    private String url;
    private String parameter;
    /**
     * Address fields are plain strings, not parsed or validated here; any left unset, such as a
     * second DNS entry, stays null.
     */
    private String ipAddr;
    private String netMask;
    private String gateway;
    private String dns1;
    private String dns2;
    /**
     * An int result code whose values this class does not define; it reads 0 until set.
     */
    private int baiduConn;
    /**
     * A float with no unit fixed by this class; it reads 0 until set.
     */
    private float overtime;
    private String publicNetIp;
    private String netType;
    /**
     * Free text of the failure; netType and isp are likewise plain strings.
     */
    private String errorInfo;
    private String isp;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getParameter() {
        return parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public String getIpAddr() {
        return ipAddr;
    }

    public void setIpAddr(String ipAddr) {
        this.ipAddr = ipAddr;
    }

    public String getNetMask() {
        return netMask;
    }

    public void setNetMask(String netMask) {
        this.netMask = netMask;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public String getDns1() {
        return dns1;
    }

    public void setDns1(String dns1) {
        this.dns1 = dns1;
    }

    public String getDns2() {
        return dns2;
    }

    public void setDns2(String dns2) {
        this.dns2 = dns2;
    }

    public int getBaiduConn() {
        return baiduConn;
    }

    public void setBaiduConn(int baiduConn) {
        this.baiduConn = baiduConn;
    }

    public float getOvertime() {
        return overtime;
    }

    public void setOvertime(float overtime) {
        this.overtime = overtime;
    }

    public String getPublicNetIp() {
        return publicNetIp;
    }

    public void setPublicNetIp(String publicNetIp) {
        this.publicNetIp = publicNetIp;
    }

    public String getNetType() {
        return netType;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getIsp() {
        return isp;
    }

    public void setIsp(String isp) {
        this.isp = isp;
    }
}
