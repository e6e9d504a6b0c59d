/*
 * Wraps the welfare page banners, read from a response whose array sits under the key "list". Each
 * BannerBean pairs an image address from img_url with a target address from link_url. A missing
 * array leaves list null rather than empty.
 */
package com.nortevex.driver.components.welfare.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.List;

/**
 * 福利页顶部Banner列表
 */
public class BannerListBean extends BaseBean {

    private static final long serialVersionUID = 7180616149938235312L;

    private List<BannerBean> list;

    /**
     * 一张Banner: 图片与点击链接
     */
    public static class BannerBean extends BaseBean {

        private static final long serialVersionUID = -7465011297730521952L;

        @JSONField(name = "img_url")
        private String imgUrl;

        @JSONField(name = "link_url")
        private String linkUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }
    }

    /**
     * Returns the held list itself, not a copy, and null when the key was missing.
     */
    public List<BannerBean> getList() {
        return list;
    }

    public void setList(List<BannerBean> list) {
        this.list = list;
    }
}
