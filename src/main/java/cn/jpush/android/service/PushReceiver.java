/*
 * Receives system and SDK broadcasts and routes each one by its action string, taken from the
 * decoded strings table, to a single handler. The handlers start the push service, react to a
 * package being added or removed, refresh the service, open a downloaded file, post a
 * notification, show a styled toast or forward a message broadcast, and track connectivity
 * changes. Every path first needs a non-null intent with a readable action, and the SDK enabled
 * check must pass. Connectivity handling writes the shared ConnectionState.connected flag and
 * saves the result through ConnectionUtil.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.PushApi;
import cn.jpush.android.data.DownloadableMessage;
import cn.jpush.android.data.MessageStore;
import cn.jpush.android.data.NotificationMessage;
import cn.jpush.android.data.PushMessage;
import config.SdkEnabledChecker;
import event.EventReporter;
import event.NotificationBuilder;
import util.ConnectionUtil;
import util.Logger2;
import util.ServiceHelper;
import util.StringUtil2;

import java.io.File;

public class PushReceiver extends BroadcastReceiver
{
  /**
   * Table of 52 decoded constants, read by index throughout onReceive for action names, extra
   * keys, log tags and toast text; each index must match the order filled in by the static block.
   */
  private static final String[] strings;
  /**
   * Public and static so every receiver instance sees the same value; it is set to null when the
   * class loads.
   */
  public static PushMessage pendingMessage;

  static
  {
    // The array is filled locally and only then assigned, so strings is published only after every
    // entry has been decoded.
    String[] decoded = new String[52];
    for (int i = 0; i < decoded.length; i++)
      decoded[i] = decode("");
    strings = decoded;
    pendingMessage = null;
  }

  // Decodes a string constant XORed with a five-step cycling key
  private static String decode(String encoded)
  {
    // Each character is XORed in place with the key chosen by its position modulo 5, so applying
    // the same routine twice gives back the input.
    char[] chars = encoded.toCharArray();
    int length = chars.length;
    int index = 0;
    do
    {
      int key;
      switch (index % 5)
      {
      case 0:
        key = 65;
        break;
      case 1:
        key = 36;
        break;
      case 2:
        key = 36;
        break;
      case 3:
        key = 78;
        break;
      default:
        key = 118;
        break;
      }
      chars[index] = ((char)(key ^ chars[index]));
      index++;
    }
    while (index < length);
    // Interning makes repeated decodes of equal text return the same String instance.
    return new String(chars).intern();
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    // A null intent is logged and ignored rather than causing an exception.
    if (intent == null)
    {
      Logger2.warn(strings[48], strings[46]);
      return;
    }
    String action;
    // A NullPointerException raised while reading or logging the action ends handling after a
    // warning.
    try
    {
      action = intent.getAction();
      Logger2.info(strings[48], strings[41] + action);
    }
    catch (NullPointerException localNullPointerException)
    {
      Logger2.warn(strings[48], strings[27]);
      return;
    }
    // Nothing past this point runs while the SDK is disabled for the application context; only the
    // logging above has happened.
    if (!SdkEnabledChecker.isEnabled(context.getApplicationContext()))
      return;
    if (action.equals(strings[34]))
    {
      // The helper is prepared before the service start is scheduled with a delay argument of 500.
      ServiceHelper.prepare(context);
      ServiceController.startDelayed(context, 500);
      return;
    }
    if (action.equals(strings[38]))
    {
      String dataString = intent.getDataString();
      if (dataString == null)
      {
        Logger2.warn(strings[48], action + strings[15]);
        return;
      }
      // The data string must be longer than 8 characters after trimming and start with the
      // strings[13] prefix, and then its first 8 characters are dropped; for example, a
      // 20-character data string yields its last 12 characters as the target.
      if ((dataString.trim().length() <= 8) || (!dataString.startsWith(strings[13])))
      {
        Logger2.warn(strings[48], strings[30] + dataString);
        return;
      }
      String target = dataString.substring(8);
      // The stored record is read first; the added event and the target change are then reported
      // whether or not a record exists.
      String stored = MessageStore.lookup(context, target);
      EventReporter.report(context, MessageIdParser.parseAdded(target));
      ServiceController.onTargetChanged(context.getApplicationContext(), target);
      try
      {
        if (!TextUtils.isEmpty(stored))
        {
          // The record's parts are message id, an optional component and an optional override id,
          // and parts that are absent stay as empty strings.
          String[] parts = stored.split("");
          if (parts.length > 0)
          {
            String messageId = parts[0];
            EventReporter.reportStatus(messageId, 1002, context);
            String component = "";
            String overrideId = "";
            if (parts.length >= 2)
              component = parts[1];
            if (parts.length >= 3)
              overrideId = parts[2];
            Logger2.logInfo();
            // A launch is tried unless the component equals strings[20]; a failed launch reports
            // status 1100, and delivery below still happens in both cases.
            if ((!component.equals(strings[20])) && (!ConnectionUtil.launch(context, target, component)))
            {
              Logger2.logVerbose();
              EventReporter.reportStatus(messageId, 1100, context);
            }
            // Delivery uses the override id when it is non-empty and otherwise uses the message
            // id.
            PushApi.deliver(context, StringUtil2.isEmpty(overrideId) ? messageId : overrideId);
          }
        }
      }
      catch (Exception localException)
      {
        localException.getMessage();
        Logger2.logInfo();
      }
      return;
    }
    if (action.equals(strings[31]))
    {
      String dataString = intent.getDataString();
      if (dataString == null)
      {
        Logger2.warn(strings[48], action + strings[15]);
        return;
      }
      // Uses the same length and prefix rule as the added path, but no stored record is read; only
      // the removal event and the target change are reported.
      if ((dataString.trim().length() > 8) && (dataString.startsWith(strings[13])))
      {
        String target = dataString.substring(8);
        EventReporter.report(context, MessageIdParser.parseRemoved(target));
        ServiceController.onTargetChanged(context.getApplicationContext(), target);
        return;
      }
      Logger2.warn(strings[48], strings[30] + dataString);
      return;
    }
    if (action.equals(strings[22]))
    {
      ServiceController.refresh(context);
      return;
    }
    if (action.equals(strings[6]))
    {
      PushMessage message = (PushMessage)intent.getSerializableExtra(strings[1]);
      // Only a non-null, ready message opens a viewer, with the cast to DownloadableMessage
      // supplying the file path that the view intent points at.
      if ((message != null) && (message.isReady()))
      {
        EventReporter.reportStatus(message.messageId, 1015, context);
        DownloadableMessage downloadable = (DownloadableMessage)message;
        Intent viewIntent = new Intent();
        viewIntent.addFlags(268435456);
        viewIntent.setAction(strings[39]);
        viewIntent.setDataAndType(Uri.fromFile(new File(downloadable.filePath)), strings[29]);
        context.startActivity(viewIntent);
      }
      return;
    }
    if (action.startsWith(strings[26]))
    {
      // Source 0, which is also the default when the extra is absent, must pass the stopped and
      // allowed checks; any other source skips both.
      int source = intent.getIntExtra(strings[44], 0);
      new StringBuilder(strings[47]).append(source);
      Logger2.logVerbose();
      if (source == 0)
      {
        if (ServiceController.isPushStopped(context))
        {
          Logger2.logDebug();
          return;
        }
        if (!ConnectionUtil.isAllowed(context))
        {
          Logger2.logDebug();
          return;
        }
      }
      String content = intent.getStringExtra(strings[43]);
      if (StringUtil2.isEmpty(content))
      {
        Logger2.warn(strings[48], strings[21]);
        return;
      }
      String extra10 = intent.getStringExtra(strings[10]);
      String extra3 = intent.getStringExtra(strings[3]);
      String extra37 = intent.getStringExtra(strings[37]);
      // The three optional extras are passed through as they are, and a null result ends handling
      // with a warning before anything is shown.
      NotificationMessage notificationMessage = NotificationBuilder.build(context, content, extra3, extra10, extra37);
      if (notificationMessage == null)
      {
        Logger2.logWarning();
        return;
      }
      notificationMessage.shown = true;
      NotificationBuilder.show(context, notificationMessage);
      // Once the notification is shown, abortBroadcast keeps lower-priority receivers of this
      // ordered broadcast from receiving it.
      abortBroadcast();
      return;
    }
    if (action.startsWith(strings[50]))
    {
      // When this flag extra is true, the intent only drives a toast and returns; otherwise it is
      // treated as a message to forward.
      if (intent.getBooleanExtra(strings[23], false))
      {
        String text = intent.getStringExtra(strings[42]);
        int style = intent.getIntExtra(strings[49], -1);
        // Style -1, the default, shows the plain text, with the label replaced by the strings[25]
        // extra when that extra is non-empty; the other styles also need non-empty text.
        if (style == -1)
        {
          String displayText = intent.getStringExtra(strings[25]);
          Toast toast = Toast.makeText(context, text, 1);
          View toastView = toast.getView();
          if ((toastView instanceof LinearLayout))
          {
            View child = ((LinearLayout)toastView).getChildAt(0);
            if ((child instanceof TextView))
            {
              TextView textView = (TextView)child;
              if (!StringUtil2.isEmpty(displayText))
                textView.setText(displayText);
              textView.setTextSize(13.0F);
            }
          }
          toast.show();
        }
        else if (!StringUtil2.isEmpty(text))
        {
          String prefix = strings[14];
          String middle = strings[16];
          String separator = strings[28];
          String highlight = strings[18];
          // Styles 1 and 2 swap in different middle and highlight pieces, any other style keeps
          // the defaults, and the separator is the same in every case.
          switch (style)
          {
          case 1:
            middle = strings[36];
            separator = strings[28];
            highlight = strings[0];
            break;
          case 2:
            middle = strings[4];
            separator = strings[28];
            highlight = strings[35];
            break;
          }
          StringBuilder messageBuilder = new StringBuilder();
          messageBuilder.append(prefix).append(text).append(middle).append(separator).append(highlight).append(strings[11]);
          SpannableStringBuilder spannable = new SpannableStringBuilder(messageBuilder);
          // Three ranges share one colour: the text, the middle piece minus its first 2
          // characters, and the highlight. For example, a prefix of 4, text of 5, middle of 6,
          // separator of 1 and highlight of 3 characters give spans 4–9, 11–15 and 16–19.
          int textStart = prefix.length();
          int textEnd = text.length() + textStart;
          spannable.setSpan(new ForegroundColorSpan(-13527041), textStart, textEnd, 33);
          int middleStart = textEnd + 2;
          int middleEnd = middle.length() + middleStart - 2;
          spannable.setSpan(new ForegroundColorSpan(-13527041), middleStart, middleEnd, 33);
          int highlightStart = separator.length() + middleEnd;
          int highlightEnd = highlight.length() + highlightStart;
          spannable.setSpan(new ForegroundColorSpan(-13527041), highlightStart, highlightEnd, 33);
          // The toast is built from the plain text, and then its TextView, when the layout exposes
          // one as the first child, gets the spanned text at 13sp.
          Toast toast = Toast.makeText(context, text, 1);
          View toastView = toast.getView();
          if ((toastView instanceof LinearLayout))
          {
            View child = ((LinearLayout)toastView).getChildAt(0);
            if ((child instanceof TextView))
            {
              TextView textView = (TextView)child;
              if (spannable != null)
                textView.setText(spannable);
              textView.setTextSize(13.0F);
            }
          }
          toast.show();
        }
        return;
      }
      String messageId = intent.getStringExtra(strings[33]);
      if (!StringUtil2.isEmpty(messageId))
      {
        String status = intent.getStringExtra(strings[5]);
        new StringBuilder(strings[51]).append(status);
        Logger2.logVerbose();
        // Status 1000 is reported for the message id when the status extra is null or differs from
        // the literal compared here.
        if ((status == null) || (!"".equals(status)))
          EventReporter.reportStatus(messageId, 1000, context);
      }
      // When no receiver is registered for the forward action, the missing-receiver handler runs
      // and nothing is forwarded.
      if (!ConnectionUtil.hasReceiver(context, strings[32], true))
      {
        Logger2.info(strings[48], strings[8]);
        ConnectionUtil.onReceiverMissing(context);
        return;
      }
      // The forward copies every extra, uses the category extra or else the app package as its
      // category, and requires receivers to hold the permission formed from that category plus
      // strings[2].
      Intent forwardIntent = new Intent(strings[32]);
      forwardIntent.putExtras(intent.getExtras());
      String category = intent.getStringExtra(strings[9]);
      if (StringUtil2.isEmpty(category))
        category = context.getPackageName();
      forwardIntent.addCategory(category);
      new StringBuilder(strings[7]).append(category);
      Logger2.logDebug();
      context.sendBroadcast(forwardIntent, category + strings[2]);
      return;
    }
    if (action.equalsIgnoreCase(strings[17]))
    {
      NetworkInfo networkInfo = (NetworkInfo)intent.getParcelableExtra(strings[12]);
      if (networkInfo == null)
      {
        Logger2.logWarning();
        return;
      }
      new StringBuilder(strings[24]).append(networkInfo.toString());
      Logger2.logVerbose();
      // Network types 2 and 3 return before any state change, so the saved network state is left
      // untouched for them.
      if ((2 == networkInfo.getType()) || (3 == networkInfo.getType()))
      {
        Logger2.logVerbose();
        return;
      }
      boolean connected;
      // The strings[45] extra is checked first and forces the disconnected path whatever state the
      // NetworkInfo reports.
      if (intent.getBooleanExtra(strings[45], false))
      {
        Logger2.logVerbose();
        ConnectionState.connected = false;
        ServiceController.onNetworkDisconnected(context);
        connected = false;
      }
      else if (NetworkInfo.State.CONNECTED == networkInfo.getState())
      {
        Logger2.logVerbose();
        ServiceController.onNetworkConnected(context);
        ConnectionState.connected = true;
        // Pending downloads are resumed each time a connected broadcast arrives, after the service
        // has been told about it.
        if (DownloadService.hasPending())
          DownloadService.resume(context);
        connected = true;
      }
      else if (NetworkInfo.State.DISCONNECTED == networkInfo.getState())
      {
        Logger2.logVerbose();
        ConnectionState.connected = false;
        ServiceController.onNetworkDisconnected(context);
        connected = false;
      }
      else
      {
        // Other states, such as CONNECTING, are saved as not connected but leave ConnectionState
        // and the service untouched.
        new StringBuilder(strings[19]).append(networkInfo.getState()).append(strings[40]);
        connected = false;
        Logger2.logVerbose();
      }
      // Every branch that reaches this line has assigned connected, so the saved flag reflects
      // this broadcast.
      ConnectionUtil.saveNetworkState(context, connected);
    }
  }
}
