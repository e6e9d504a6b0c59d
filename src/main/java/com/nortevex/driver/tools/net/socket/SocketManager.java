/*
 * Keeps one process-wide socket.io connection that carries location reports and matches the
 * server's replies to stored location rows. The socket is built lazily by getSocket with the
 * current session id and network type in its query, and the five listeners are attached when it is
 * built and detached in disconnect. Connect attempts only start while shouldConnect is set and
 * CommonCache allows sockets. Error, timeout and disconnect events feed reconnect, which schedules
 * one delayed attempt at a time until the attempt limit is reached. A successful connect resets
 * the attempt counter and stops the timer.
 */
package com.nortevex.driver.tools.net.socket;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.nortevex.driver.datacenter.bean.SocketResultMsgBean;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.tms.TmsDao;
import com.nortevex.driver.util.CommonCache;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.SystemUtil;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class SocketManager {

    private Socket socket;

    /**
     * Gate checked by connect and reconnect; closeConnect clears it, and something else must set
     * it again before any new attempt.
     */
    private boolean shouldConnect;

    /**
     * 位置上报消息名称
     */
    public static final String LOCATION_REPORTING = "location_reporting";
    /** Global setting: a socket address set here is used in place of the fixed one. */
    public static final String SOCKET_URL = "socket_url";

    // 存放位置的数据库
    private TmsDao mTmsDao;

    public boolean isShouldConnect() {
        return shouldConnect;
    }

    public void setShouldConnect(boolean shouldConnect) {
        this.shouldConnect = shouldConnect;
    }

    /**
     * Created on first getInstance call and kept for the life of the process.
     */
    private static SocketManager instance = null;

    public static SocketManager getInstance() {
        if (instance == null) {
            instance = new SocketManager();
        }
        return instance;
    }

    /**
     * One Timer per scheduled attempt; reconnect replaces it, and onConnect or closeConnect cancel
     * it.
     */
    Timer reconnectTimer;
    private TimerTask timerTask;
    /**
     * Attempts made since the last successful connect; it also stretches each later delay in
     * reconnect.
     */
    int times;
    /**
     * Set when connect is issued and cleared by every connection event, so repeated connect calls
     * in between do nothing.
     */
    boolean isConnecting;

    /**
     * The session id is read into the options only here, so a socket keeps the session it was
     * built with until closeConnect drops it and getSocket builds a new one.
     */
    public void init() {
        try {
            // The global SOCKET_URL setting wins; the fixed address is used only when it is
            // absent.
            String url = Session.getGlobalString(SOCKET_URL, "http://socket.example:80");
            socket = IO.socket(url, options());
            LogUtil.d("socket url = " + url);
            socket.on(Socket.EVENT_CONNECT, onConnect);
            socket.on(Socket.EVENT_CONNECT_ERROR, onConnectError);
            socket.on(Socket.EVENT_DISCONNECT, onDisconnect);
            socket.on(Socket.EVENT_CONNECT_TIMEOUT, onConnectTimeOut);
            socket.on(LOCATION_REPORTING, onLocationReport);
        } catch (URISyntaxException e) {
            // A bad URL leaves socket null, so the next getSocket call tries init again.
            e.printStackTrace();
        }
    }

    /**
     * Builds the socket when needed but does not connect it.
     */
    public Socket getSocket() {
        if (socket == null) {
            init();
        }
        return socket;
    }

    public void connect() {
        if (!isShouldConnect() || !CommonCache.useSocket()) {
            return;
        }
        LogUtil.d("connect----");
        // Avoids issuing a second connect while one is pending; the flag is cleared only by the
        // connection listeners.
        if (!isConnecting) {
            getSocket().connect();
            LogUtil.d("connect----connect");
            isConnecting = true;
        }
    }

    /**
     * With no socket it returns at once, leaving shouldConnect and any pending timer as they are.
     */
    public void closeConnect() {
        LogUtil.i("closeConnect");
        if (null != socket) {
            disconnect();
            // 尽快释放socket
            socket = null;
            isConnecting = false;
        } else {
            return;
        }
        setShouldConnect(false);
        // The timer is cancelled last, so a retry scheduled while the socket was being torn down
        // is dropped as well.
        if (null != reconnectTimer) {
            reconnectTimer.cancel();
            LogUtil.i("cancel timer");
        }
    }

    /**
     * 取消定时器
     */
    final void cancelTimer() {
        // 关闭定时器
        if (null != reconnectTimer) {
            reconnectTimer.cancel();
            LogUtil.d("cancelTimer");
        }
    }

    /**
     * Schedules a single delayed attempt rather than a repeating one; the next attempt comes only
     * when another error, timeout or disconnect event calls this again.
     */
    public void reconnect() {
        if (!isShouldConnect()) {
            return;
        }
        if (null != reconnectTimer) {
            reconnectTimer.cancel();
            LogUtil.d("reconnect----1");
        }
        reconnectTimer = new Timer();

        timerTask = new TimerTask() {
            @Override
            public void run() {
                LogUtil.d("reconnect----2");
                // Once times reaches the configured limit, the timer is cancelled and no attempt
                // is made until onConnect resets times.
                if (times < CommonCache.getReconnectAttempts()) {
                    LogUtil.d("reconnect----3");
                    // An attempt is counted only if the socket is really down and the session is
                    // still valid, so skipped runs do not use up the limit.
                    if (!SocketManager.getInstance().isConnect() && Session.isCurSessionIdValid()) {
                        LogUtil.d("reconnect----4");
                        SocketManager.getInstance().connect();
                        times++;
                    }
                } else {
                    LogUtil.d("reconnect----5");
                    // 不再连接
                    reconnectTimer.cancel();
                }
            }
        };
        // Delay grows linearly with attempts, e.g. wait 2000, base 1000 and times 2 give
        // 2000*2+1000 = 5000 ms.
        int delay = CommonCache.getReconnectWait() * times + CommonCache.getReconnectTime();
        LogUtil.d("delay = " + delay);

        reconnectTimer.schedule(timerTask, delay);
    }

    public boolean isConnect() {
        if (socket != null) {
            return socket.connected();
        }
        return false;
    }

    /**
     * The server replies on the same event name used for sending, and the message id in the reply
     * picks which stored rows processResult updates.
     */
    private Emitter.Listener onLocationReport = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            // 位置上报进行反馈处理
            if (null != args && args.length > 0) {
                for (int i = 0; i < args.length; i++) {
                    LogUtil.d("发送成功--" + i + "：" + args[i]);
                }

                String msgJson = args[0].toString();
                if (!TextUtils.isEmpty(msgJson)) {
                    try {
                        SocketResultMsgBean msgBean = JSON.parseObject(msgJson, SocketResultMsgBean.class);
                        if (null != msgBean && null != msgBean.getMsgBean()) {
                            LogUtil.d(msgBean.getAction() + ":" + msgBean.getMsgId() + ":" + msgBean.getMsgBean().getCode() + ":" + msgBean.getMsgBean().getMsg() + ":" + msgBean.getMsgBean().getInfo());
                        }
                        if (null != msgBean) {
                            SocketResultMsgBean.MsgBean msgData = msgBean.getMsgBean();
                            // A missing inner message counts as a failure, so those rows are reset
                            // and can be sent again.
                            if (null != msgData && msgData.getCode() == 0) {
                                // 服务器收到数据，成功了
                                processResult(1, msgBean.getMsgId());
                            } else {
                                // 失败了，重置可以再次上传了
                                processResult(2, msgBean.getMsgId());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    private Emitter.Listener onConnect = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            LogUtil.d("连接成功");
            // 连接成功，可以上传数据
            if (null != args && args.length > 0) {
                for (int i = 0; i < args.length; i++) {
                    LogUtil.d("连接成功--" + i + "：" + args[i]);
                }
            }
            // Resetting the counter and cancelling the timer here stops a scheduled attempt from
            // firing after the link is already up.
            times = 0;
            isConnecting = false;
            cancelTimer();
        }
    };

    private Emitter.Listener onConnectError = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            // Clearing the flag first lets the attempt that reconnect schedules actually call
            // connect.
            isConnecting = false;
            LogUtil.d("连接失败");
            if (null != args && args.length > 0) {
                LogUtil.d("连接失败:" + args[0]);
            }

            reconnect();
        }
    };

    private Emitter.Listener onConnectTimeOut = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            isConnecting = false;
            LogUtil.d("连接超时");
            if (null != args && args.length > 0) {
                LogUtil.d("连接超时:" + args[0]);
            }

            reconnect();
        }
    };

    private Emitter.Listener onDisconnect = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            isConnecting = false;
            LogUtil.d("连接断开");
            if (null != args && args.length > 0) {
                LogUtil.d("连接断开：" + args[0]);
            }

            reconnect();
        }
    };

    /**
     * With the library's own reconnection turned off, reconnect is the only retry path; forceNew
     * gives each socket its own manager, and only the websocket transport is allowed.
     */
    private IO.Options options() {
        String sessionId = Session.getCurSessionId();

        IO.Options options = new IO.Options();
        options.timeout = CommonCache.getUpgradeTimeout();
        LogUtil.d("sessionId = " + sessionId);
        LogUtil.d("timeout = " + options.timeout);
        options.forceNew = true;
        options.query = "sessionid=" + sessionId + "&network_type=" + SystemUtil.getNetworkType();
        options.reconnection = false;
        options.transports = new String[] {"websocket"};
        return options;
    }

    /**
     * The same listener instances given to on are passed to off, so they detach; the socket
     * reference itself is kept, and closeConnect clears it.
     */
    public void disconnect() {
        if (null != socket) {
            socket.disconnect();
            socket.off(Socket.EVENT_CONNECT, onConnect);
            socket.off(Socket.EVENT_CONNECT_ERROR, onConnectError);
            socket.off(Socket.EVENT_DISCONNECT, onDisconnect);
            socket.off(Socket.EVENT_CONNECT_TIMEOUT, onConnectTimeOut);
            socket.off(LOCATION_REPORTING, onLocationReport);
        }
    }

    /**
     * 发送位置消息
     * @param jsonObject
     */
    public void sendLocationMsg(JSONObject jsonObject) {
        // Emits on whatever socket getSocket returns, even if it has not connected yet.
        getSocket().emit(LOCATION_REPORTING, jsonObject);
    }

    /**
     * 处理反馈操作
     *
     * @param status
     * @param msgId
     */
    final void processResult(int status, String msgId) {
        if (null == mTmsDao) {
            mTmsDao = new TmsDao();
        }
        switch (status) {
            case 1:
                // 上传成功
                mTmsDao.clearUploadedLocations(msgId);
                break;
            case 2:
                // 由于服务器原因或者返回msg有错误，不能判定为是已上传，需做重置处理
                mTmsDao.resetFailedLocations(msgId);
                break;
            default:
                break;
        }
    }
}
