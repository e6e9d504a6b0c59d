/*
 * Routes Handler messages to a SocketManager: what 0x101 emits msg.obj as a location report, 0x102
 * starts a connection, and other codes, a null target or a null message are ignored. The codes
 * mirror WHAT_SEND_MSG and WHAT_CONNECT_SOCKET in SocketManager.
 */
package com.fenlavel.tms.socket;

import android.os.Message;

import com.fenlavel.common.WeakRefHandler;

class SocketHandler extends WeakRefHandler<SocketManager> {

    public SocketHandler(SocketManager target) {
        super(target);
    }

    @Override
    protected void handleMessage(SocketManager socketManager, Message msg) {
        if (socketManager == null||msg==null)
            return;
        switch (msg.what) {
            case 0x101: // 发送消息
            	socketManager.sendLocationMsgInner(msg.obj);
                break;
            case 0x102: // 连接socket
            	socketManager.connect();
                break;
            default:
                break;
        }

    }
}
