/*
 * Holds the driving licence part of the identity form, with a check that the form is complete.
 */
package com.nortevex.driver.components.finance.data.bean;

import android.text.TextUtils;

import com.nortevex.driver.common.base.bean.BaseBean;

public class BFDriverLicense extends BaseBean {

    private static final long serialVersionUID = 1L;

    /**
     * The id is not part of hasAllRequiredField, so a licence without one still counts as
     * complete.
     */
    private String id;
    private String expiryDate;
    private String img;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * Expiry date and photo are both given.
     */
    public boolean hasAllRequiredField() {
        // TextUtils.isEmpty treats null and an empty string alike. For example, an expiry date
        // with a null img gives false.
        return !TextUtils.isEmpty(expiryDate) && !TextUtils.isEmpty(img);
    }
}
