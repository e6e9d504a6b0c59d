// Stand-in for the face-liveness SDK's LFLivenessSDK: the motions a user is asked to make, and the
// images a successful detection returns.
package com.welvarex.liveness;

import java.io.Serializable;

public class LFLivenessSDK {

    public enum LFLivenessMotion {
        BLINK(0), MOUTH(1), NOD(2), YAW(3);

        private final int value;

        LFLivenessMotion(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** one image of the detected face, JPEG-encoded */
    public static class LFLivenessImageResult implements Serializable {
        public byte[] image;
    }
}
