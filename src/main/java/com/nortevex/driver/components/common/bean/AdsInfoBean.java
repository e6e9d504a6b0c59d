/*
 * Carries the splash ad fields parsed by fastjson. The name in each @JSONField, not the Java field
 * name, ties a value to its JSON key, so those names must match what the server sends. Fields
 * missing from the response stay null, false or 0.
 */
package com.nortevex.driver.components.common.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * 闪屏广告信息 (/api/v1/app_ads/get_app_ads)
 */
public class AdsInfoBean extends BaseBean {

    private static final long serialVersionUID = -2365930271583910452L;

    /** 广告图地址 */
    @JSONField(name = "ad_pic")
    private String adPic;

    /** 点击跳转链接 */
    @JSONField(name = "ad_link")
    private String adLink;

    @JSONField(name = "ad_title")
    private String adTitle;

    /** 是否可点击跳转 */
    @JSONField(name = "is_link")
    private boolean link;

    /** 分享开关 1开启 */
    @JSONField(name = "is_enable_share")
    private int isEnableShare;

    /**
     * The icon, title and text for sharing are parsed whatever isEnableShare says.
     */
    @JSONField(name = "share_icon")
    private String shareIcon;

    @JSONField(name = "share_title")
    private String shareTitle;

    @JSONField(name = "share_content")
    private String shareContent;

    public String getAdPic() {
        return adPic;
    }

    public void setAdPic(String adPic) {
        this.adPic = adPic;
    }

    public String getAdLink() {
        return adLink;
    }

    public void setAdLink(String adLink) {
        this.adLink = adLink;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public boolean isLink() {
        return link;
    }

    public void setLink(boolean link) {
        this.link = link;
    }

    /**
     * An int rather than a boolean like link, so callers compare it against 1. It is 0 when the
     * key is absent.
     */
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

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }
}
