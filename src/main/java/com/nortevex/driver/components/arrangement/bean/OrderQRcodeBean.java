/*
 * Holds a QR code image address and the id of its proof of delivery record, read from qrcode_url
 * and pod_id.
 */
package com.nortevex.driver.components.arrangement.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * The payment QR code of a proof of delivery record.
 */
public class OrderQRcodeBean extends BaseBean {

    @JSONField(name = "qrcode_url")
    private String qrcodeUrl;

    /**
     * A long, so ids beyond the int range still fit; stays 0 when pod_id is absent.
     */
    @JSONField(name = "pod_id")
    private long podId;

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }

    public long getPodId() {
        return podId;
    }

    public void setPodId(long podId) {
        this.podId = podId;
    }
}
