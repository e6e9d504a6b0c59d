package com.fenlavel.tms.bean;

/**
 * Answer of a location upload or an address change: code 0 is OK (4 is an invalid session), msg
 * the text to show, on 0 when the server asks to stop collecting locations.
 */
public class TmsUploadResult {

    private int code;
    private String msg;
    private Integer on;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Integer getOn() {
        return on;
    }

    public void setOn(Integer on) {
        this.on = on;
    }
}
