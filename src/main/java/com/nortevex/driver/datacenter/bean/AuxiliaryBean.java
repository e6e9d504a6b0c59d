package com.nortevex.driver.datacenter.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class AuxiliaryBean {

    @JSONField(name = "bulletin_info")
    private BulletinInfo bulletinInfo;

    public BulletinInfo getBulletinInfo() {
        return bulletinInfo;
    }

    public void setBulletinInfo(BulletinInfo bulletin_info) {
        this.bulletinInfo = bulletin_info;
    }

    /**
     * Returns null when bulletin_info is absent, so callers need not null-check bulletinInfo
     * first; content itself may still be null.
     */
    public String getBulletinContent() {
        return bulletinInfo == null ? null : bulletinInfo.content;
    }

    public static class BulletinInfo {
        String content;

        public String getContent() {
            return content;
        }

        public void setContent(String mContent) {
            this.content = mContent;
        }

    }
}
