/*
 * Holds a car sticker upload history as a list of entries. Each entry keeps its upload time, a
 * numeric and a text status, a reason, and image URLs for the left, right and back stickers.
 * Fastjson maps snake_case keys such as upload_time and car_sticker_behind_image onto the
 * camel-case fields, while status and reason use their own names.
 */
package com.nortevex.driver.components.personalcenter.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 车贴上传历史
 */
public class CarPasterUploadHistoryBean extends BaseBean {

    private static final long serialVersionUID = 1979193654001220766L;

    /**
     * Null when the payload has no list key.
     */
    private List<CarPasterUploadHistoryItemBean> list;

    public List<CarPasterUploadHistoryItemBean> getList() {
        return list;
    }

    public void setList(List<CarPasterUploadHistoryItemBean> list) {
        this.list = list;
    }

    /**
     * Implements Serializable itself rather than extending BaseBean, and keeps its own
     * serialVersionUID.
     */
    public static class CarPasterUploadHistoryItemBean implements Serializable {

        private static final long serialVersionUID = 816336215629818988L;

        @JSONField(name = "upload_time")
        private String uploadTime;
        /**
         * An int, so a payload without status_code leaves it at 0.
         */
        @JSONField(name = "status_code")
        private int statusCode;
        private String status;
        private String reason;
        @JSONField(name = "car_sticker_left_image")
        private String leftPasterUrl;
        @JSONField(name = "car_sticker_right_image")
        private String rightPasterUrl;
        /**
         * Read from car_sticker_behind_image but exposed as backPasterUrl, so the key and the
         * accessor names differ.
         */
        @JSONField(name = "car_sticker_behind_image")
        private String backPasterUrl;

        public String getUploadTime() {
            return uploadTime;
        }

        public void setUploadTime(String uploadTime) {
            this.uploadTime = uploadTime;
        }

        public int getStatusCode() {
            return statusCode;
        }

        public void setStatusCode(int statusCode) {
            this.statusCode = statusCode;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getLeftPasterUrl() {
            return leftPasterUrl;
        }

        public void setLeftPasterUrl(String leftPasterUrl) {
            this.leftPasterUrl = leftPasterUrl;
        }

        public String getRightPasterUrl() {
            return rightPasterUrl;
        }

        public void setRightPasterUrl(String rightPasterUrl) {
            this.rightPasterUrl = rightPasterUrl;
        }

        public String getBackPasterUrl() {
            return backPasterUrl;
        }

        public void setBackPasterUrl(String backPasterUrl) {
            this.backPasterUrl = backPasterUrl;
        }
    }
}
