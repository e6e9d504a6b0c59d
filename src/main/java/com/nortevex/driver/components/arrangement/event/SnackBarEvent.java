package com.nortevex.driver.components.arrangement.event;

/**
 * The outcome of a call to a consignee, for the top snack bar: the number called and a code
 * (1 calling, 0 answered, 2 failed).
 */
public class SnackBarEvent {
    private final String phone;
    private final int code;

    public SnackBarEvent(String phone, int code) {
        this.phone = phone;
        this.code = code;
    }

    public String getPhone() {
        return phone;
    }

    public int getCode() {
        return code;
    }
}
