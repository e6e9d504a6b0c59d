/*
 * Maps the socket reply's JSON through fastjson: top-level action and msgId, and a nested result
 * object read into MsgBean.
 */
package com.fenlavel.tms.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The server's answer to a location report over the socket: the action, the id of the reported
 * message and the result envelope (code 0 is OK).
 */
public class SocketResultMsgBean {

    private String action;
    private String msgId;
    /**
     * The JSON key "msg" fills this nested object; inside it another "msg" is a plain string, so
     * the two are not the same field.
     */
    @JSONField(name = "msg")
    private MsgBean msgBean;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public MsgBean getMsgBean() {
        return msgBean;
    }

    public void setMsgBean(MsgBean msgBean) {
        this.msgBean = msgBean;
    }

    /**
     * Result envelope; code is an int, so a reply without it reads 0.
     */
    public static class MsgBean {
        private int code;
        private String msg;
        private String info;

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

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }
}
