package com.nortevex.driver.common.widget.linktextview;

/**
 * A phone number found in a text, with its range.
 */
public class PhoneNumber extends SubString {

    private String phoneNumber;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
