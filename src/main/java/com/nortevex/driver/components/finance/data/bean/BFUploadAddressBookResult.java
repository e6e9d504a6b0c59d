/*
 * Holds the single addressBookId value returned after an address book upload; it is null until
 * set.
 */
package com.nortevex.driver.components.finance.data.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * 金融贷款 上传联系人Result
 *
 */
public class BFUploadAddressBookResult extends BaseBean {

    private static final long serialVersionUID = 5276613635366514922L;

    private String addressBookId;

    public String getAddressBookId() {
        return addressBookId;
    }

    public void setAddressBookId(String addressBookId) {
        this.addressBookId = addressBookId;
    }
}
