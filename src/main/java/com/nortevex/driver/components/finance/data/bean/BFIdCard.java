/*
 * Holds the ID card part of the identity form: holder name, number, expiry, four photos and an id.
 * hasAllRequiredField tells whether the form is complete.
 */
package com.nortevex.driver.components.finance.data.bean;

import android.text.TextUtils;

import com.nortevex.driver.common.base.bean.BaseBean;

public class BFIdCard extends BaseBean {

    private static final long serialVersionUID = 1L;

    /**
     * Not checked by hasAllRequiredField, so a card without an id still counts as complete.
     */
    private String id;
    private String chineseName;
    private String number;
    private String expiryDate;
    /**
     * The four image fields are plain strings, and hasAllRequiredField needs all four to be
     * non-empty.
     */
    private String frontImg;
    private String backImg;
    private String handHoldingImg;
    private String userHeadImg;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getFrontImg() {
        return frontImg;
    }

    public void setFrontImg(String frontImg) {
        this.frontImg = frontImg;
    }

    public String getBackImg() {
        return backImg;
    }

    public void setBackImg(String backImg) {
        this.backImg = backImg;
    }

    public String getHandHoldingImg() {
        return handHoldingImg;
    }

    public void setHandHoldingImg(String handHoldingImg) {
        this.handHoldingImg = handHoldingImg;
    }

    public String getUserHeadImg() {
        return userHeadImg;
    }

    public void setUserHeadImg(String userHeadImg) {
        this.userHeadImg = userHeadImg;
    }

    /**
     * Name, number, expiry date and the four photos are all given.
     */
    public boolean hasAllRequiredField() {
        // All seven fields must be non-empty. Null and an empty string both fail, while
        // whitespace-only text passes. The && chain stops at the first empty field, so a card with
        // everything except userHeadImg gives false.
        return !TextUtils.isEmpty(chineseName) && !TextUtils.isEmpty(number) && !TextUtils.isEmpty(expiryDate)
                && !TextUtils.isEmpty(frontImg) && !TextUtils.isEmpty(backImg)
                && !TextUtils.isEmpty(handHoldingImg) && !TextUtils.isEmpty(userHeadImg);
    }
}
