package com.nortevex.driver.components.personalcenter.api;

/**
 * Receives the token id of an uploaded image. There is no failure callback.
 */
public abstract interface DriverInfoControl$UploadImageCallback {
        public abstract void onUploadSuccess(String tokenId);
}
