package com.nortevex.driver.components.personalcenter.bean;

import java.io.Serializable;

/**
 * Reply of the face to ID-card picture comparison: status "OK" and how alike the two faces are.
 */
public class FaceAndCardBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String status;
    private double confidence;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public double getConfidence() {
        return confidence;
    }

    public void setConfidence(double confidence) {
        this.confidence = confidence;
    }
}
