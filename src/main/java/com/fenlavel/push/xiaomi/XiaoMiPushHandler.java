/*
 * Forwards messages posted by XiaoMiPushReceiver back to that receiver's handleReceiveMsg. It does
 * nothing when the receiver or message is null, or when obj is not a MiPushMessage.
 */
package com.fenlavel.push.xiaomi;

import android.os.Message;

import com.fenlavel.common.WeakRefHandler;
import com.xiaomi.mipush.sdk.MiPushMessage;

class XiaoMiPushHandler extends WeakRefHandler<XiaoMiPushReceiver> {

	public XiaoMiPushHandler(XiaoMiPushReceiver receiver) {
		super(receiver);
	}

	@Override
	protected void handleMessage(XiaoMiPushReceiver receiver, Message msg) {
		if (receiver == null || msg == null) {
			return;
		}
		if (msg.obj instanceof MiPushMessage) {
			receiver.handleReceiveMsg((MiPushMessage) msg.obj);
		}
	}
}
