// Stand-in for the face-liveness SDK's LFReturnResult: what LivenessActivity hands back to its caller.
package com.welvarex.liveness.util;

import com.welvarex.liveness.LFLivenessSDK.LFLivenessImageResult;

import java.io.Serializable;

public class LFReturnResult implements Serializable {

    private LFLivenessImageResult[] imageResults;
    private String videoResultPath;

    public LFLivenessImageResult[] getImageResults() {
        return imageResults;
    }

    public void setImageResults(LFLivenessImageResult[] imageResults) {
        this.imageResults = imageResults;
    }

    public void setVideoResultPath(String videoResultPath) {
        this.videoResultPath = videoResultPath;
    }
}
