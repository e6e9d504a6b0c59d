/*
 * Runs the push connection as an Android Service. onStartCommand dispatches each intent by its
 * action to start or stop the worker, queue tasks on the push thread, or update tags, aliases,
 * badges and local messages. startWorker runs a PushWorker on a fresh single-thread executor. The
 * static handle* callbacks take the service as an argument and react to connect, disconnect,
 * heartbeat response and heartbeat timeout by updating the shared connecting, retryCount,
 * missCount and lastHeartbeat fields and by posting delayed handler messages. A non-zero
 * PushWorker.sessionId together with connecting decides whether a new worker is started.
 */
package cn.jpush.android.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import cn.jpush.android.api.PushApi;
import cn.jpush.android.data.PushMessage;

import config.PushConfig;
import config.SdkEnabledChecker;
import config.ServiceBinder;
import core.BadgeCounter;
import core.EventReporter;
import core.LocalBinder;
import core.ServiceStateStore;
import protocol.MessageTask;
import protocol.PushTask;
import task.TaskFactory;
import util.ConnectionUtil;
import util.InfoReporter;
import util.Logger2;
import util.PeriodicTask;
import util.Registrar;
import util.StateReporter;
import util.StringUtil2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class PushService extends Service
{
  /**
   * Set in onCreate to the id of the thread that ran onCreate.
   */
  public static long mainThreadId;
  /**
   * Filled once by the static initializer, and read by position everywhere for log tags, messages,
   * intent actions and bundle keys, so entry order must stay fixed.
   */
  static final String[] strings;
  /**
   * Decoded once in the static initializer and passed to EventReporter.report on heartbeat
   * responses.
   */
  public static String appKey;
  /**
   * In this class both report flags are only read, as arguments to EventReporter.report in
   * handleHeartbeatResponse.
   */
  public static boolean reportFlagSecondary = false;
  public static boolean reportFlagPrimary = false;
  ServiceHandler handler;
  PushThread pushThread;
  PushWorker worker;
  ExecutorService executor;
  /**
   * Set to false in onCreate when ConnectionUtil.checkEnabled fails; onStartCommand then only
   * posts 1003 and returns. It stays true when SdkEnabledChecker.isEnabled is false, because the
   * check is skipped.
   */
  private boolean canStart = true;
  /**
   * True from handleConnected until handleDisconnected; with the session id it separates a pending
   * connection from an established one.
   */
  boolean connecting = false;
  /**
   * Exponent for the reconnect backoff; reset to 0 on connect and incremented after each handled
   * disconnect.
   */
  int retryCount = 0;
  /**
   * Heartbeat timeouts since the last matching response; hasMissedHeartbeats treats more than one
   * as lost.
   */
  int missCount = 0;
  /**
   * Wall-clock millis of the last matching heartbeat response, used by sendHeartbeat to throttle.
   */
  long lastHeartbeat = 0L;
  /**
   * Created in onCreate and returned by onBind, so it is null only before onCreate.
   */
  private ServiceBinder binder = null;

  static
  {
    String[] encoded = {
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", ""
    };
    String[] decoded = new String[encoded.length];
    // Decodes each entry in place order, so decoded[i] always corresponds to encoded[i].
    for (int index = 0; index < encoded.length; index++) {
      decoded[index] = decode(encoded[index]);
    }
    strings = decoded;
    appKey = decode("");
  }

  // Reverses the positional XOR applied to the string constants.
  private static String decode(String value)
  {
    // Works on a copy of the characters, so the argument string is left unchanged.
    char[] chars = value.toCharArray();
    for (int index = 0; index < chars.length; index++) {
      int key;
      // The key cycles through five values by position; for example the character at index 7 uses
      // 7 % 5 = 2, so key 85. XOR with the same key twice restores a character, so one routine
      // both encodes and decodes.
      switch (index % 5) {
      case 0:
        key = 1;
        break;
      case 1:
        key = 48;
        break;
      case 2:
        key = 85;
        break;
      case 3:
        key = 71;
        break;
      default:
        key = 123;
        break;
      }
      chars[index] = (char) (key ^ chars[index]);
    }
    // Interning makes equal decoded strings share one instance.
    return new String(chars).intern();
  }

  /**
   * Starts a new worker only when no session is pending and either no connection is established or
   * heartbeats were missed. Queued 1011 and 1005 messages are removed first, so a reconnect or
   * heartbeat scheduled for the old connection does not run after the new worker starts.
   */
  final void tryConnect()
  {
    Logger2.info(strings[0], strings[73]);
    if (isConnectPending()) {
      Logger2.debug(strings[0], strings[71]);
    }
    else if ((!this.connecting) || (hasMissedHeartbeats())) {
      this.handler.removeMessages(1011);
      this.handler.removeMessages(1005);
      startWorker();
    } else {
      Logger2.debug(strings[0], strings[72]);
    }
  }

  /**
   * Runs HeartbeatRunnable on its own thread. It is called with 0 from onCreate and with 3600
   * after each matching heartbeat response, both times only when
   * SdkEnabledChecker.heartbeatEnabled is set.
   */
  private void runHeartbeat(long interval) {
    Logger2.debug();
    new Thread(new HeartbeatRunnable(this, interval)).start();
  }

  /**
   * Marks the session as established and clears both counters, so the next disconnect starts its
   * backoff from 3 seconds. It stores START, schedules message 1005 fifteen seconds later and
   * resumes the push thread.
   */
  static void handleConnected(PushService service, long sessionId)
  {
    Logger2.debug(strings[0], strings[70] + sessionId);
    service.connecting = true;
    service.retryCount = 0;
    service.missCount = 0;
    ServiceStateStore.setState(service.getApplicationContext(), ServiceState.START);
    service.handler.sendEmptyMessageDelayed(1005, 15000L);
    service.pushThread.resume();
  }

  static void handleConnectError(PushService service, long sessionId, int code)
  {
    Logger2.debug(strings[0], strings[1] + sessionId + strings[2] + code);
  }

  /**
   * The service argument is unused; this only forwards to shutdownExecutor.
   */
  static void shutdownWorkerExecutor(PushService service, ExecutorService executor)
  {
    shutdownExecutor(executor);
  }

  // Heartbeats are throttled to one per 30 seconds unless forced.
  static void sendHeartbeat(PushService service, boolean force)
  {
    // Example: when force is false and the last response came 20 s ago, 20000 < 30000, so nothing
    // is sent and only the final log line runs.
    if (force || (System.currentTimeMillis() - service.lastHeartbeat >= 30000L)) {
      Logger2.debug(strings[0], strings[5]);
      service.handler.removeMessages(1005);
      // Sends only while the worker is not closing and a connection is established; otherwise
      // control falls through to the log line after the if blocks.
      if ((!PushWorker.closing.get()) && (service.connecting)) {
        Long uid = PushConfig.getUid();
        int sid = PushConfig.getSid();
        long requestId = PushConfig.getRequestId();
        // Each heartbeat takes a new sequence number from ServiceStateStore.
        short sequence = ServiceStateStore.nextSequence();
        new StringBuilder(strings[4]).append(requestId).append(strings[6]).append(sequence);
        Logger2.debug();
        PushProtocol.HbJPush(PushWorker.sessionId.get(), uid, sid, requestId, sequence);
        // The 10-second timeout message is posted only if none is pending, so back-to-back
        // heartbeats share one timer; a matching response removes it in handleHeartbeatResponse.
        if (!service.handler.hasMessages(1022)) {
          service.handler.sendEmptyMessageDelayed(1022, 10000L);
        }
        // Returning here skips the trailing log, which therefore marks a throttled or skipped
        // heartbeat.
        return;
      }
    }
    Logger2.info();
  }

  /**
   * The teardown runs on every path: after the try succeeds, after an Exception (which is
   * swallowed) and after any other Throwable (which is rethrown once teardown is done). Each path
   * cancels 1005, stores STOP, closes the worker if there is one, resets the push thread and calls
   * stopSelf.
   */
  private void shutdownPush(String tag, String alias)
  {
    try {
      new StringBuilder(strings[74]).append(alias);
      Logger2.debug();
      if ((StringUtil2.isEmpty(tag)) || (StringUtil2.isEmpty(alias))) {
        String.format(strings[75], new Object[] { tag, alias });
        Logger2.flush();
      }
    }
    catch (Exception e)
    {
      if (this.handler.hasMessages(1005)) {
        Logger2.info();
        this.handler.removeMessages(1005);
      }
      ServiceStateStore.setState(getApplicationContext(), ServiceState.STOP);
      if (this.worker == null)
        Logger2.error();
      else {
        this.worker.close();
      }
      if (this.pushThread != null) {
        this.pushThread.reset();
      }
      stopSelf();
      return;
    }
    catch (Throwable e) {
      if (this.handler.hasMessages(1005)) {
        Logger2.info();
        this.handler.removeMessages(1005);
      }
      ServiceStateStore.setState(getApplicationContext(), ServiceState.STOP);
      if (this.worker == null)
        Logger2.error();
      else {
        this.worker.close();
      }
      if (this.pushThread != null) {
        this.pushThread.reset();
      }
      stopSelf();

      throw e;
    }

    if (this.handler.hasMessages(1005)) {
      Logger2.info();
      this.handler.removeMessages(1005);
    }
    ServiceStateStore.setState(getApplicationContext(), ServiceState.STOP);
    if (this.worker == null)
      Logger2.error();
    else {
      this.worker.close();
    }
    if (this.pushThread != null) {
      this.pushThread.reset();
    }
    stopSelf();
  }

  /**
   * Two-phase shutdown that blocks for about 200 ms at most: an orderly shutdown with a 100 ms
   * wait, then shutdownNow with a second 100 ms wait. A null executor is ignored.
   */
  private static void shutdownExecutor(ExecutorService executor)
  {
    Logger2.info();
    if (executor != null) {
      executor.shutdown();
      try {
        if (!executor.awaitTermination(100L, TimeUnit.MILLISECONDS)) {
          executor.shutdownNow();
          if (!executor.awaitTermination(100L, TimeUnit.MILLISECONDS))
            Logger2.info();
        }
      }
      catch (InterruptedException ie)
      {
        executor.shutdownNow();
        Logger2.info();

        // Restores the interrupt flag that awaitTermination cleared, so the caller's thread can
        // still see the interrupt.
        Thread.currentThread().interrupt();
      }
      Logger2.info();
    }
  }

  /**
   * synchronized, so concurrent callers cannot interleave the shutdown and replacement of executor
   * and worker.
   */
  private synchronized void startWorker()
  {
    Logger2.debug(strings[0], strings[9] + android.os.Process.myPid());

    // Without a network nothing is started, and any existing executor and worker are left as they
    // are.
    if (!ConnectionUtil.isNetworkAvailable(getApplicationContext())) {
      Logger2.warn(strings[0], strings[8]);
    } else {
      if ((this.executor != null) && (!this.executor.isShutdown())) {
        Logger2.debug();
        shutdownExecutor(this.executor);
      }
      // Each call creates a new executor and a new PushWorker bound to this service's handler,
      // replacing the references to the previous ones.
      this.executor = Executors.newSingleThreadExecutor();
      this.worker = new PushWorker(getApplicationContext(), this.handler, false);
      this.executor.execute(this.worker);
    }
  }

  /**
   * Ignored when no session id is set and the stored service status is above 0. Otherwise the
   * connection is marked down, STOP is stored and the executor is shut down, and a reconnect is
   * scheduled only if a network is available.
   */
  static void handleDisconnected(PushService service, long sessionId)
  {
    Logger2.debug(strings[0], strings[7] + sessionId);
    boolean stopped = PushConfig.getServiceStatus(service.getApplicationContext()) > 0;
    if ((PushWorker.sessionId.get() == 0L) && (stopped)) {
      Logger2.debug();
    } else {
      if (service.pushThread != null) {
        service.pushThread.reset();
      }
      service.connecting = false;
      service.missCount = 0;
      ServiceStateStore.setState(service.getApplicationContext(), ServiceState.STOP);
      shutdownExecutor(service.executor);
      if (ConnectionUtil.isNetworkAvailable(service.getApplicationContext())) {
        service.scheduleReconnect();
      }
      // Incremented after scheduling, so the first reconnect after a connection uses retryCount 0
      // and waits 2^0 × 3 × 1000 = 3000 ms.
      service.retryCount++;
    }
  }

  // Exponential backoff, capped at half the heartbeat interval.
  final void scheduleReconnect() {
    Logger2.debug(strings[0], strings[62] + this.retryCount);
    int networkType = ConnectionUtil.getNetworkType(getApplicationContext());
    // Example: retryCount 2 gives 2² × 3 × 1000 = 12000 ms; with a 20-second heartbeat interval
    // the cap is 20 × 1000 / 2 = 10000, so 10000 ms is used. For large retryCount the
    // double-to-int cast clamps to Integer.MAX_VALUE before the cap applies.
    int waitTime = (int)(Math.pow(2.0D, this.retryCount) * 3.0D * 1000.0D);

    int heartBeatInter = PushConfig.getHeartbeatInterval();
    if (waitTime > heartBeatInter * 1000 / 2) {
      waitTime = heartBeatInter * 1000 / 2;
    }
    // After five retries a reconnect is scheduled only when getNetworkType returns 1; otherwise it
    // only logs, and reconnection waits for another trigger such as the 1011 path in tryConnect.
    if ((this.retryCount < 5) || (networkType == 1)) {
      // Leaves an already pending reconnect in place instead of stacking a second one.
      if (!this.handler.hasMessages(1011)) {
        Logger2.debug(strings[0], strings[61] + waitTime);
        this.handler.sendEmptyMessageDelayed(1011, waitTime);
      } else {
        Logger2.debug();
      }
    }
    else
      Logger2.debug();
  }

  /**
   * Responses whose session id differs from the current PushWorker.sessionId belong to an older
   * session and are only logged.
   */
  static void handleHeartbeatResponse(PushService service, long sessionId)
  {
    Logger2.debug(strings[0], strings[3] + sessionId);
    if (sessionId != PushWorker.sessionId.get()) {
      Logger2.debug();
    } else {
      // Cancelling 1022 stops the timeout that sendHeartbeat armed, so handleHeartbeatTimeout does
      // not count this heartbeat as missed.
      if (service.handler.hasMessages(1022)) {
        service.handler.removeMessages(1022);
      }
      service.lastHeartbeat = System.currentTimeMillis();
      service.missCount = 0;
      LocalMessageManager.getInstance(service.getApplicationContext()).refresh(service.getApplicationContext());
      // Each follow-up task runs only when its own PushConfig check says it is due, so one
      // response may trigger any combination of them.
      if (PushConfig.shouldReportInfo()) {
        InfoReporter.report(service.getApplicationContext());
      }
      if (PushConfig.shouldReportState()) {
        StateReporter.report(service.getApplicationContext());
      }
      if (PushConfig.isEventReportEnabled(service.getApplicationContext()) && PushConfig.isEventReportDue()) {
        EventReporter.report(service.getApplicationContext(), true, appKey, reportFlagPrimary, reportFlagSecondary);
      }
      if (PushConfig.isEventTriggerDue()) {
        EventReporter.sendEvent(service.getApplicationContext(), (String) null);
      }
      if (PushConfig.isTaskDue(service.getApplicationContext())) {
        PeriodicTask.run(service.getApplicationContext());
      }
      if (SdkEnabledChecker.heartbeatEnabled) {
        service.runHeartbeat(3600L);
      }
    }
  }

  /**
   * Has three outcomes. While a session is pending but not established, it retries 1005 in 10 s.
   * While connected with at most one miss, it retries in 5 s. Otherwise it closes the worker and
   * schedules a reconnect. Example: the first timeout on a live connection gives missCount 1 and a
   * 5-second retry; the second gives missCount 2, so the worker is closed.
   */
  static void handleHeartbeatTimeout(PushService service)
  {
    service.missCount++;
    Logger2.debug(strings[0], strings[10] + service.missCount);
    Logger2.info(strings[0], strings[13]);
    if (service.isConnectPending()) {
      Logger2.debug(strings[0], strings[12]);
      service.handler.sendEmptyMessageDelayed(1005, 10000L);
    } else if (service.connecting && !service.hasMissedHeartbeats()) {
      Logger2.debug(strings[0], strings[11]);
      service.handler.sendEmptyMessageDelayed(1005, 5000L);
    } else {
      if (service.worker != null) {
        service.worker.close();
      }
      service.scheduleReconnect();
    }
  }

  /**
   * True from the second consecutive timeout onward, because missCount is only reset by a matching
   * response, a connect or a handled disconnect.
   */
  final boolean hasMissedHeartbeats()
  {
    return this.missCount > 1;
  }

  /**
   * A session id has been assigned but handleConnected has not yet run for it.
   */
  final boolean isConnectPending() {
    return (PushWorker.sessionId.get() != 0L) && (!this.connecting);
  }

  public IBinder onBind(Intent intent)
  {
    Logger2.debug();
    return this.binder;
  }

  /**
   * The binder, main thread id and handler are set before the enabled checks, so onBind and
   * onStartCommand always find them. The push thread exists only when the SDK is enabled and
   * checkEnabled passes.
   */
  public void onCreate()
  {
    Logger2.warn();
    new StringBuilder(strings[67]).append(Thread.currentThread().getId());
    Logger2.info();

    SdkEnabledChecker.serviceRunning = true;

    this.binder = new LocalBinder(this);

    mainThreadId = Thread.currentThread().getId();

    ServiceController.setRunning(getApplicationContext(), true);
    super.onCreate();
    this.handler = new ServiceHandler(this);

    Logger2.debug(strings[0], strings[66]);
    if (SdkEnabledChecker.isEnabled(getApplicationContext())) {
      this.canStart = ConnectionUtil.checkEnabled(getApplicationContext());

      if (!this.canStart) {
        Logger2.error(strings[0], strings[69]);
      } else {
        this.pushThread = new PushThread(getApplicationContext(), this.handler);

        Context context = getApplicationContext();

        String id = PushConfig.getRegistrationId();
        // A stored registration id that differs from the table entry at index 68 and from the
        // default app key, ignoring case, is cleared, and registration is repeated.
        if ((!StringUtil2.isEmpty(id)) && (!strings[68].equals(id))
          && (!SdkEnabledChecker.defaultAppKey.equalsIgnoreCase(id))) {
          Logger2.debug(strings[65], strings[64]);

          PushConfig.clearRegistrationId();
          Registrar.register(context);
        }

        ConnectionUtil.init(getApplicationContext());
      }

    }

    Logger2.info();

    // The heartbeat interval is configured in seconds and converted to ms here. The alarm is
    // registered even when canStart is false. Type 0 is AlarmManager.RTC_WAKEUP. Because the
    // PendingIntent has the same request code and intent each time, a repeated onCreate replaces
    // the alarm instead of adding another.
    long interval = 1000L * PushConfig.getHeartbeatInterval();
    long firstTime = System.currentTimeMillis() + interval;
    PendingIntent pi = PendingIntent.getBroadcast(this, 0, new Intent(this, AlarmReceiver.class), PendingIntent.FLAG_IMMUTABLE);
    AlarmManager am = (AlarmManager)getSystemService(strings[63]);

    am.setInexactRepeating(0, firstTime, interval, pi);

    if (SdkEnabledChecker.heartbeatEnabled)
      runHeartbeat(0L);
  }

  /**
   * Every handler message is dropped first, so no delayed reconnect or heartbeat runs against the
   * destroyed service.
   */
  public void onDestroy()
  {
    super.onDestroy();
    new StringBuilder(strings[14]).append(android.os.Process.myPid());
    Logger2.debug();

    SdkEnabledChecker.serviceRunning = false;

    if (this.handler != null) {
      this.handler.removeCallbacksAndMessages(null);
    }
    ConnectionUtil.cleanup(getApplicationContext());

    if (this.pushThread != null) {
      // quitSafely, from API 18, lets messages that are already due on the push thread finish;
      // quit discards them.
      if (Build.VERSION.SDK_INT >= 18) {
        this.pushThread.quitSafely();
      }
      else {
        this.pushThread.quit();
      }
    }

    // The worker is closed only while a session id is set.
    if ((this.worker != null) && (PushWorker.sessionId.get() != 0L)) {
      this.worker.close();
    }

    if ((this.executor != null) && (!this.executor.isShutdown()))
      shutdownExecutor(this.executor);
  }

  /**
   * Returns 1 (START_STICKY) on every path, so the system restarts the service after it is killed.
   * The action is matched against table entries in order, and an intent without an action or
   * without extras is ignored.
   */
  public int onStartCommand(Intent intent, int flags, int startId)
  {
    Logger2.debug(strings[0], strings[33] + intent + strings[30] + SdkEnabledChecker.mode + strings[23] + PushWorker.sessionId.get());

    if (!this.canStart) {
      Logger2.debug(strings[0], strings[58]);

      this.handler.sendEmptyMessageDelayed(1003, 100L);

      return 1;
    }

    Bundle bundle = null;
    String action = null;
    if (intent != null) {
      action = intent.getAction();
      bundle = intent.getExtras();
    }

    if (bundle != null) {
      new StringBuilder(strings[15]).append(bundle.toString());
      Logger2.info();
    }

    if ((action == null) || (bundle == null)) {
      return 1;
    }
    Logger2.debug(strings[0], strings[46] + action);
    if (strings[49].equals(action)) {
      String data = bundle.getString(strings[19]);
      int type = bundle.getInt(strings[54]);

      if ((data == null) || (type == 0)) {
        Logger2.severe(strings[0], strings[56]);

        return 1;
      }

      PushTask task = TaskFactory.create(data, type).withKey(SdkEnabledChecker.defaultAppKey);

      // Tasks are scheduled 60 s out, or 300 s for types 3 and 4. Type 1 additionally re-enables
      // push and starts a worker when ServiceController.shouldRestart allows it, and otherwise
      // disables it.
      int delay = 60000;
      if ((type == 3) || (type == 4))
      {
        delay = 300000;
      }
      if (type == 1) {
        if (ServiceController.shouldRestart(getApplicationContext())) {
          PushConfig.setEnabled(getApplicationContext(), true);
          PushConfig.setStatus(getApplicationContext(), 0);

          ServiceController.setRunning(getApplicationContext(), true);
          startWorker();
        } else {
          PushConfig.setEnabled(getApplicationContext(), false);
        }
      }

      // Without a push thread the task is dropped and message 1003 is posted in its place.
      if (this.pushThread == null) {
        Logger2.severe(strings[0], strings[44]);
        this.handler.sendEmptyMessageDelayed(1003, 100L);
      }
      else
      {
        this.pushThread.schedule(task, delay);
      }
    }
    else if (strings[35].equals(action)) {
      ConnectionUtil.acquire(this);
      // With no session, this tries to connect. Otherwise an empty source sends 1005 at once. A
      // zero delay also sends 1005 at once unless 1004 is already pending. A non-zero value
      // replaces any pending 1005 and 1004 with a single 1004 delayed by that value.
      if (PushWorker.sessionId.get() == 0L) {
        tryConnect();
      }
      else {
        int seconds = bundle.getInt(strings[38], 0);
        String source = bundle.getString(strings[28]);
        if (StringUtil2.isEmpty(source)) {
          this.handler.sendEmptyMessage(1005);
        } else if (seconds == 0) {
          this.handler.removeMessages(1005);
          if (!this.handler.hasMessages(1004))
            this.handler.sendEmptyMessage(1005);
        }
        else
        {
          this.handler.removeMessages(1005);
          this.handler.removeMessages(1004);
          this.handler.sendEmptyMessageDelayed(1004, seconds);
        }
      }
      ConnectionUtil.release();
    }
    else if (strings[17].equals(action)) {
      ConnectionUtil.acquire(this);
      String serviceState = bundle.getString(strings[60]);
      if (!StringUtil2.isEmpty(serviceState)) {
        // START either connects when no session exists or posts 1006 to the existing one; any
        // other value is only logged.
        if (serviceState.equals(ServiceState.START.name())) {
          Logger2.debug();
          if (PushWorker.sessionId.get() == 0L)
            tryConnect();
          else
            this.handler.sendEmptyMessage(1006);
        }
        else {
          serviceState.equals(ServiceState.STOP.name());
          Logger2.debug();
        }
      } else {
        Logger2.debug();
      }
      ConnectionUtil.release();
    } else if (strings[57].equals(action)) {
      PushConfig.setStatus(getApplicationContext(), 0);
      if (PushWorker.sessionId.get() == 0L) {
        startWorker();
      }
      else
        Logger2.debug();
    }
    else if (strings[25].equals(action)) {
      // Stores status 1 and then tears the service down through shutdownPush.
      PushConfig.setStatus(getApplicationContext(), 1);
      String ip = bundle.getString(strings[18]);
      shutdownPush(ip, SdkEnabledChecker.defaultAppKey);
    }
    else if (strings[47].equals(action)) {
      bundle.getString(strings[48]);
    }
    else if (strings[32].equals(action)) {
      int messageId = bundle.getInt(strings[43], -1);
      if (messageId != -1) {
        Logger2.debug();
      }
    }
    else if (strings[29].equals(action)) {
      // Starts a worker if needed, then queues a MessageTask only when a title or an alert is
      // present; its JSON holds just the fields that were supplied, and it runs 20 s later on the
      // push thread.
      if (PushWorker.sessionId.get() == 0L)
        startWorker();
      String title = bundle.getString(strings[41]);
      String alertText = bundle.getString(strings[31]);
      long messageId = bundle.getLong(strings[50], 0L);
      if ((title != null) || (alertText != null))
      {
        JSONObject jsonObject = new JSONObject();
        try {
          if (title != null) {
            jsonObject.put(strings[41], title);
          }
          if (alertText != null) {
            jsonObject.put(strings[31], alertText);
          }
          String content = jsonObject.toString();
          MessageTask task = new MessageTask(messageId, SdkEnabledChecker.defaultAppKey, content);

          if (this.pushThread == null) {
            Logger2.severe(strings[0], strings[44]);
            this.handler.sendEmptyMessageDelayed(1003, 100L);
          }
          else
          {
            this.pushThread.schedule(task, 20000);
          }
        } catch (JSONException e1) {
          new StringBuilder(strings[42]).append(e1.getMessage());
          Logger2.error();
        }
      }
    }
    else if (strings[21].equals(action)) {
      PushConfig.setStatus(getApplicationContext(), 0);
      if (PushWorker.sessionId.get() == 0L)
        startWorker();
      else
        Logger2.debug();
    }
    else if ((!strings[27].equals(action)) && (!strings[51].equals(action))) {
      if (strings[40].equals(action)) {
        // Option values outside 1 to 11 match no case and change nothing.
        int option = bundle.getInt(strings[52]);
        new StringBuilder(strings[37]).append(option);
        Logger2.info();
        switch (option) {
        case 1:
          String tag = bundle.getString(strings[36]);
          String alias = bundle.getString(strings[55]);
          PushConfig.setTags(getApplicationContext(), tag, alias);
          break;
        case 2:
          int count = bundle.getInt(strings[45]);
          int bcSize = BadgeCounter.size();
          // Example: with 5 entries in BadgeCounter and a new count of 3, setBadge is called with
          // 2; the new count is stored either way.
          if (count < bcSize) {
            int diff = bcSize - count;
            new StringBuilder(strings[16]).append(diff);
            Logger2.info();
            PushApi.setBadge(getApplicationContext(), diff);
          }
          PushConfig.setCount(getApplicationContext(), count);
          break;
        case 3:
          String tag1 = bundle.getString(strings[22]);
          PushConfig.setTag(getApplicationContext(), tag1);
          break;
        case 4:
          String alias1 = bundle.getString(strings[53]);
          PushConfig.setAlias(getApplicationContext(), alias1);
          break;
        case 5:
          boolean enabled = bundle.getBoolean(strings[39]);
          PushConfig.setEnabled(getApplicationContext(), enabled);
          break;
        case 6:
          PushMessage message = (PushMessage)bundle.getSerializable(strings[20]);
          LocalMessageManager.getInstance(getApplicationContext()).add(getApplicationContext(), message);
          break;
        case 7:
          long messageId = bundle.getLong(strings[26]);
          LocalMessageManager.getInstance(getApplicationContext()).remove(getApplicationContext(), messageId);
          break;
        case 8:
          LocalMessageManager.getInstance(getApplicationContext()).clear(getApplicationContext());
          break;
        case 9:
          int messageBadge = bundle.getInt(strings[59]);
          // Each badge id is recorded once. When more ids are held than the stored count allows,
          // the next one is shown unless next() returns 0.
          if (!BadgeCounter.contains(messageBadge)) {
            BadgeCounter.add(messageBadge);
          }
          if (BadgeCounter.size() > PushConfig.getCount(getApplicationContext())) {
            int nextBadge = BadgeCounter.next();
            if (nextBadge != 0) {
              PushApi.updateBadge(getApplicationContext(), nextBadge);
            }
          }
          break;
        case 10:
          PushApi.clearBadge(getApplicationContext());
          break;
        case 11:
          String eventTriger = bundle.getString(strings[24]);
          EventReporter.sendEvent(getApplicationContext(), eventTriger);
        }
      }
      else {
        new StringBuilder(strings[34]).append(action);
        Logger2.error();
      }
    }

    return 1;
  }

  public boolean onUnbind(Intent intent)
  {
    // Flushes buffered log output before the default unbind handling.
    Logger2.flush();
    return super.onUnbind(intent);
  }
}
