package com.nortevex.driver.datacenter.bean;

/**
 * One report type that the server offers (its NAME and CODE), as AnonymityReportActivity lists them.
 */
public class ReportTypeBean {

    private String name;
    private int code;

    public ReportTypeBean(String name, int code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }
}
