/*
 * Wraps a user's identity authentication record in a Serializable bean with one nested field. The
 * outer object only holds a reference to an IdentityAuth, which stays null until setIdentityAuth
 * is called.
 */
package com.nortevex.driver.components.finance.data.bean;

import java.io.Serializable;

/**
 * 金融贷款 用户信息
 *
 */
public class BFUserInfo implements Serializable {

    private static final long serialVersionUID = 3850209714823255622L;

    private IdentityAuth identityAuth;

    public IdentityAuth getIdentityAuth() {
        return identityAuth;
    }

    public void setIdentityAuth(IdentityAuth identityAuth) {
        this.identityAuth = identityAuth;
    }

    /**
     * Stores the authentication status together with the ids of the identity card and driver
     * license. The Serializable declaration lets it be serialized along with its outer object.
     */
    public static class IdentityAuth implements Serializable {

        private static final long serialVersionUID = -4878429429614391903L;

        /**
         * Kept as a raw int, so it is 0 until set, and no setter limits its value.
         */
        private int status;
        private String idCardId;
        private String driverLicenseId;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getIdCardId() {
            return idCardId;
        }

        public void setIdCardId(String idCardId) {
            this.idCardId = idCardId;
        }

        public String getDriverLicenseId() {
            return driverLicenseId;
        }

        public void setDriverLicenseId(String driverLicenseId) {
            this.driverLicenseId = driverLicenseId;
        }
    }
}
