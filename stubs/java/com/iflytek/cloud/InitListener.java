// Stand-in for iFlytek speech's InitListener: told when the recognizer is ready.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
