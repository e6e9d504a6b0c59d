// Stand-in for Xiaomi push's MiPushMessage: a message delivered to PushMessageReceiver.
package com.xiaomi.mipush.sdk;

public class MiPushMessage {

    private final String content;

    public MiPushMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
