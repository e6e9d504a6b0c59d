/*
 * Manages one socket.io connection that pushes location reports and receives the server's
 * acknowledgements for them. Send and connect requests are posted to SocketHandler and run on its
 * thread, while reconnect attempts are scheduled on a Timer whose task posts a connect message
 * back through the same handler. The listeners share state with the rest of the class through
 * socket, isConnecting, shouldConnect and the retry counter times. setShouldConnect(true) must
 * come before connect or reconnect do anything, and closeConnect tears the socket down and drops
 * queued messages. Acknowledgements on the location_reporting event either clear the acknowledged
 * locations or reset them for another try through TmsDao.
 */
package com.fenlavel.tms.socket;

import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.fenlavel.common.BaseUtils;
import com.fenlavel.common.utils.LogUtil;
import com.fenlavel.tms.TmsConstants;
import com.fenlavel.tms.TmsDao;
import com.fenlavel.tms.TmsHelper;
import com.fenlavel.tms.bean.SocketResultMsgBean;
import com.fenlavel.tms.bean.SocketResultMsgBean.MsgBean;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class SocketManager {
	public static final String LOCATION_REPORTING = "location_reporting";
	/** Default-prefs key: a socket address set here is used in place of the fixed ones below. */
	public static final String SOCKET_URL = "socket_url";
	private Socket socket;
	private static SocketManager instance;

	private SocketManager() {
	}

	/**
	 * Gate checked by connect and reconnect; closeConnect clears it only when a socket exists.
	 */
	private boolean shouldConnect;
	public void setShouldConnect(boolean shouldConnect) {
		this.shouldConnect = shouldConnect;
	}

	public static SocketManager getInstance() {
		if (instance == null) {
			instance = new SocketManager();
		}
		return instance;
	}

	/**
	 * Builds a new socket from the URL and options and attaches the five listeners; a malformed
	 * URL is only printed and leaves socket unchanged, so getSocket can still return null.
	 */
	public void init() {
		try {
			String url=getUrlSocket();
			socket = IO.socket(url,options());
			LogUtil.d("socket url = " + url);
			socket.on(Socket.EVENT_CONNECT,onConnect);
			socket.on(Socket.EVENT_CONNECT_ERROR,onConnectError);
			socket.on(Socket.EVENT_DISCONNECT,onDisconnect);
			socket.on(Socket.EVENT_CONNECT_TIMEOUT,onConnectTimeOut);
			socket.on(LOCATION_REPORTING,onLocationReport);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
	}

	private String getUrlSocket(){
		String url = PreferenceManager.getDefaultSharedPreferences(TmsHelper.getContext()).getString(SOCKET_URL, null);
		// A stored empty string is returned as is, since only null falls through to the fixed
		// addresses.
		if (url != null) {
			return url;
		}
        if(TmsHelper.getInstance().isProductEnv()){
        	return "http://socket.example:80";
		}else{//本地测试地址
			return "http://203.0.113.10:6600";
		}
	}
	/**
	 * Creates the socket on demand but does not connect it, so a later send after closeConnect
	 * builds a fresh socket.
	 */
	public Socket getSocket() {
		if (socket == null) {
			init();
		}
		return socket;
	}

	public void connect() {
		if(!shouldConnect){
			return;
		}
		if (!TmsHelper.getInstance().useSocket()){
			return;
		}
		LogUtil.d("connect begin");
		// isConnecting blocks repeated connect calls until one of the connect, error, timeout or
		// disconnect listeners clears it.
		if (!isConnecting) {
			getSocket().connect();
			LogUtil.d("connect end");
			isConnecting = true;
		}
	}

	boolean isConnecting;

	/**
	 * Dropping queued sends matters because sendLocationMsgInner goes through getSocket, which
	 * would build a new socket after this method nulls it.
	 */
	public void closeConnect() {
		LogUtil.i("closeConnect");
		if (socket != null) {
			disconnect();
			socket = null;
			isConnecting = false;
			setShouldConnect(false);
		}
		cancelTimer();
		mainhandler.removeMessages(WHAT_SEND_MSG);
		mainhandler.removeMessages(WHAT_CONNECT_SOCKET);
	}

	private Timer reconnectTimer;

	final void cancelTimer() {
		if (reconnectTimer != null) {
			reconnectTimer.cancel();
			LogUtil.d("cancelTimer");
		}

	}

	int times;

	/**
	 * Each call cancels any pending attempt, so at most one retry is scheduled. The delay grows
	 * with the count: with a wait of 5000 and times 2 it is 10000 plus a jitter of 0 to 4999 ms,
	 * while with times 0 it is the jitter alone. The task runs on the Timer thread and only posts
	 * WHAT_CONNECT_SOCKET, so connect itself runs on the handler's thread.
	 */
	final void reconnect() {
		if(!shouldConnect){
			return;
		}
		cancelTimer();
		reconnectTimer = new Timer();
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				LogUtil.d("reconnect----2");
				if (times < TmsHelper.getInstance().getReconnectAttempts()) {
					LogUtil.d("reconnect----3");
					// Retrying stops once the socket is up or the session id is no longer valid;
					// only onConnect resets times.
					if (!isConnect() && TmsHelper.getInstance().isCurSessionIdValid()) {
						mainhandler.sendEmptyMessage(WHAT_CONNECT_SOCKET);
						times++;
					}else{
						LogUtil.d("reconnect----5");
						cancelTimer();
					}
				}else{
					LogUtil.d("reconnect----5");
					cancelTimer();
				}
			}
		};
		int delay = TmsHelper.getInstance().getReconnectWait()*times+TmsHelper.getInstance().getReconnectTime();
		LogUtil.d("delay = " + delay);
		reconnectTimer.schedule(task,delay);
	}

	public boolean isConnect() {
		return socket != null && socket.connected();
	}

	private IO.Options options() {
		String sid = TmsHelper.getInstance().getCurSessionId();
		IO.Options options = new IO.Options();
		// The connect timeout comes from the configured upgrade timeout; the library's own
		// reconnection is off because reconnect handles retries with its own back-off, and only
		// the websocket transport is allowed.
		options.timeout = TmsHelper.getInstance().getUpgradeTimeout();
		LogUtil.d("sessionId present = " + !TextUtils.isEmpty(sid));
		LogUtil.d("timeout = " + options.timeout);
		options.forceNew = true;
		// The session id and network type travel as query parameters, while the log above records
		// only whether a session id exists.
		options.query = "sessionid="
				+ sid
				+ "&network_type="
				+ BaseUtils
						.getNetWorkType(TmsHelper.getContext());
		options.reconnection = false;
		String[] transports = { "websocket" };
		options.transports = transports;
		return options;
	}

	private Emitter.Listener onLocationReport = new Emitter.Listener() {

		@Override
		public void call(Object... args) {

			if (args != null && args.length > 0) {
				for (int i = 0; i < args.length; i++) {
					LogUtil.d("发送成功--" + i + "：" + args[i]);
				}
				// Only the first argument is parsed as the acknowledgement; a code of 0 clears the
				// locations for that message id, and any other code or a missing msg body resets
				// them for another upload. A parse error is printed and leaves the stored
				// locations unchanged.
				String msg = args[0].toString();
				if (!TextUtils.isEmpty(msg)) {
					try {
						SocketResultMsgBean bean = JSON.parseObject(msg,
								SocketResultMsgBean.class);
						if (bean != null) {
							MsgBean msgBean = bean.getMsgBean();
							LogUtil.d(bean.getAction() + ":" + bean.getMsgId()
									+ (msgBean == null ? "" : ":" + msgBean.getCode() + ":"
									+ msgBean.getMsg() + ":"
									+ msgBean.getInfo()));
							if (msgBean != null && msgBean.getCode() == 0) {
                               // 发送到服务器成功
								processResult(TmsConstants.UPLOAD_SUCC, bean.getMsgId());
							} else {
								processResult(TmsConstants.UPLOAD_FAIL, bean.getMsgId());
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
			LogUtil.d("socket connect success");
			if (args != null && args.length > 0) {
				for (int i = 0; i < args.length; i++) {
					LogUtil.d("socket connect success-- arg"+i+"："+args[i]);
				}
			}
			// A successful connect resets the retry count, so the next failure starts again at the
			// shortest delay, and it cancels any pending retry.
			times = 0;
			isConnecting = false;
			cancelTimer();
		}
	};

	private Emitter.Listener onConnectError = new Emitter.Listener() {

		@Override
		public void call(Object... args) {
			// Clearing isConnecting lets the retry's connect call go through; the timeout and
			// disconnect listeners do the same before scheduling a retry.
			isConnecting = false;
			LogUtil.d("连接失败");
			if (args != null && args.length > 0) {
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
			if (args != null && args.length > 0) {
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
			if (args != null && args.length > 0) {
				LogUtil.d("连接断开：" + args[0]);
			}
			reconnect();
		}
	};


	/**
	 * 手动断开连接并移除监听
	 */
	private void disconnect(){
		// The listeners are removed after disconnecting, which detaches this socket's events from
		// the manager once it is dropped.
		if(socket!=null){
			socket.disconnect();
			socket.off(Socket.EVENT_CONNECT,onConnect);
			socket.off(Socket.EVENT_CONNECT_ERROR,onConnectError);
			socket.off(Socket.EVENT_DISCONNECT,onDisconnect);
			socket.off(Socket.EVENT_CONNECT_TIMEOUT,onConnectTimeOut);
			socket.off(LOCATION_REPORTING,onLocationReport);
		}
	}


	/**
	 * Message codes that SocketHandler switches on; both places must use the same values.
	 */
	private static final int WHAT_SEND_MSG=0x101;
	private static final int WHAT_CONNECT_SOCKET=0x102;
	Handler mainhandler = new SocketHandler(this);

	/**
	 * Posts the message instead of emitting it directly, so emits run in order on the handler's
	 * thread and the JSON object is emitted later as it is then.
	 */
	public void sendLocationMsg(JSONObject msg) {
		mainhandler.obtainMessage(WHAT_SEND_MSG,msg).sendToTarget();
	}


	private TmsDao mTmsDao;
	/**
	 * TmsDao is created on first use; result codes other than success and failure are ignored.
	 */
	final void processResult(int result, String uploadId) {
		if(mTmsDao==null){
			mTmsDao=new TmsDao();
		}
		switch (result) {
			case TmsConstants.UPLOAD_SUCC: {
				mTmsDao.clearUploadedLocations(uploadId);
			}
			break;

			case TmsConstants.UPLOAD_FAIL: {
				mTmsDao.resetFailedLocations(uploadId);
			}
			break;
		}
	}


	final void sendLocationMsgInner(Object msg) {
		// A null payload is dropped; getSocket builds a socket if none exists but does not connect
		// it, so the emit is attempted whatever the connection state.
		if(msg==null){
			return;
		}
		LogUtil.d("send_msg:"+msg.toString());
		getSocket().emit(LOCATION_REPORTING,msg);
	}
}
