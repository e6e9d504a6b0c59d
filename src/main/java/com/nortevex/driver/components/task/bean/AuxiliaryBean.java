/*
 * Holds a bulletin notice bound from JSON by fastjson, with the snake_case keys mapped to
 * camelCase fields through @JSONField names. AuxiliaryBean wraps one optional BulletinInfo, and
 * getBulletinContent reaches into it so callers need no null check of their own.
 */
package com.nortevex.driver.components.task.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class AuxiliaryBean {

    /**
     * Bound from the key bulletin_info, and stays null when the JSON has no such key.
     */
    @JSONField(name = "bulletin_info")
    private BulletinInfo bulletinInfo;

    public BulletinInfo getBulletinInfo() {
        return bulletinInfo;
    }

    public void setBulletinInfo(BulletinInfo bulletin_info) {
        this.bulletinInfo = bulletin_info;
    }

    /**
     * Gives null when no bulletin was bound, and otherwise the bulletin's content, which can
     * itself be null.
     */
    public String getBulletinContent() {
        return bulletinInfo == null ? null : bulletinInfo.content;
    }

    /**
     * Static, so an instance can be created without an enclosing AuxiliaryBean.
     */
    public static class BulletinInfo {
        /**
         * Not private, unlike the other fields; getBulletinContent reads it directly, and
         * getContent and setContent also reach it.
         */
        String content;
        /** 1 a text notice, any other an image notice. */
        private int type;
        private int adcid;
        private int buaid;
        private String id;
        private String image;
        @JSONField(name = "link_addr")
        private String linkAddr;
        /**
         * Kept as the raw int from the JSON; no boolean view is offered.
         */
        @JSONField(name = "is_enable_share")
        private int isEnableShare;
        @JSONField(name = "share_icon")
        private String shareIcon;
        @JSONField(name = "share_content")
        private String shareContent;
        @JSONField(name = "share_title")
        private String shareTitle;

        public String getContent() {
            return content;
        }

        public void setContent(String mContent) {
            this.content = mContent;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getAdcid() {
            return adcid;
        }

        public void setAdcid(int adcid) {
            this.adcid = adcid;
        }

        public int getBuaid() {
            return buaid;
        }

        public void setBuaid(int buaid) {
            this.buaid = buaid;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getLinkAddr() {
            return linkAddr;
        }

        public void setLinkAddr(String linkAddr) {
            this.linkAddr = linkAddr;
        }

        public int getIsEnableShare() {
            return isEnableShare;
        }

        public void setIsEnableShare(int isEnableShare) {
            this.isEnableShare = isEnableShare;
        }

        public String getShareIcon() {
            return shareIcon;
        }

        public void setShareIcon(String shareIcon) {
            this.shareIcon = shareIcon;
        }

        public String getShareContent() {
            return shareContent;
        }

        public void setShareContent(String shareContent) {
            this.shareContent = shareContent;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }
    }
}
