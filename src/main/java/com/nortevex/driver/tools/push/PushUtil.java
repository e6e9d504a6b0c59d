/*
 * Turns a parsed push message into a tappable system notification and plays the alert sound and
 * vibration that go with it, unless the driver's quiet hours are active.
 * convertMessageToNotification picks the target screen from the action string, builds the intent
 * and posts it under notifyId. displayRemind checks isInAntiDisturbTime first and only then calls
 * playSound and performVibrator. playSound either borrows the caller's MediaPlayer, leaving it
 * reset for reuse, or creates and releases its own.
 */
package com.nortevex.driver.tools.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.fenlavel.common.utils.LogUtil;
import com.nortevex.driver.R;
import com.nortevex.driver.components.abnormity.AbnormityDetailActivity;
import com.nortevex.driver.components.common.ui.LoadingActivity;
import com.nortevex.driver.components.common.ui.MainActivity;
import com.nortevex.driver.components.task.ui.TaskAndBidDetailActivity;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.push.bean.PushMsgBean;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.TimeUtil;

import java.util.Map;

public class PushUtil {

	/**
	 * 将推送消息转化成通知栏通知
	 * 
	 * @param context
	 * @param title
	 * @param msg
	 * @param notifyId
	 */
	public static void convertMessageToNotification(Context context, String title, String msg, int notifyId,
			String action_switch, Map<String, Object> extras, PushMsgBean pushMsg) {
		// The flags set on this Intent apply only to the branches that keep it; trans_navigation
		// and exception_detail replace it with a new Intent.
		Intent notificationIntent = new Intent();
		NotificationManager notificationManager  = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);;
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		// action_switch must be non-null, since equals is called on it; any unmatched value falls
		// through to the MainActivity branch.
		if (action_switch.equals("action_update")) {
			notificationIntent.setClass(context, LoadingActivity.class);
		} else if (action_switch.equals("taskdetail") || action_switch.equals("dispatch_task_detail")) {
			LogUtil.i("----taskdetail----");
			notificationIntent.setAction(action_switch);
			notificationIntent.putExtra("from", TaskAndBidDetailActivity.FROM_PUSH);
			notificationIntent.putExtra("task_id", pushMsg.getAction_param().getTask_id());
		} else if (action_switch.equals("trans_navigation")) {
			LogUtil.i("----trans_navigation----");
			notificationIntent = new Intent(context, LoadingActivity.class);
			notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);  
			notificationIntent.setAction(Intent.ACTION_MAIN);  
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);    
			StatisticsEvent.onEvent(context, "app_start_push");

		} else if (TextUtils.equals(action_switch, "exception_detail")) {
			notificationIntent = new Intent(context, AbnormityDetailActivity.class);
			notificationIntent.putExtra("exid", String.valueOf(extras.get("exid")));
		} else {
			notificationIntent.setClass(context, MainActivity.class);

			if (null != extras) {
				for (String key : extras.keySet()) {

					// Only Integer and Long values are copied into the intent; values of any other
					// type are logged but not passed on.
					if (extras.get(key) instanceof Integer) {
						notificationIntent.putExtra(key, (Integer) extras.get(key));
					} else if (extras.get(key) instanceof Long) {
						notificationIntent.putExtra(key, (Long) extras.get(key));
					}
					LogUtil.d("key = " + key + "  value = " + extras.get(key));
				}
			}

			// pushMsg and getAction_param() must be non-null. The whole bean is also attached
			// under EXTRA_PUSH_DATA, which putExtra accepts only because PushMsgBean is Parcelable
			// or Serializable.
			notificationIntent.putExtra("nid", pushMsg.getAction_param().getNid());
			// 通知体
			notificationIntent.putExtra("n_content", pushMsg.getText());
			// 通知标题
			notificationIntent.putExtra("n_title", pushMsg.getTitle());
			// 大图地址
			notificationIntent.putExtra("image", pushMsg.getAction_param().getImage());
			// 通知类型
			notificationIntent.putExtra("extra_notification_type", 1);
			// 点击对象
			notificationIntent.putExtra(PushConstant.EXTRA_PUSH_DATA, pushMsg);
		}
		LogUtil.d("action = " + action_switch);
		LogUtil.d("content = " + msg);
		// Only the MainActivity branch sets extra_notification_type, so for every other action
		// this logs the default 0.
		LogUtil.d("notificationType = " + notificationIntent.getIntExtra("extra_notification_type", 0));
		LogUtil.d("notifyId = " + notifyId);

		NotificationCompat.Builder builder = null;
		// 8.0 之后 / 8.0 前
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
			NotificationChannel mChannel;
			// The user-visible name of the channel.
			CharSequence name = "推送";
			int importance = NotificationManager.IMPORTANCE_HIGH;
			mChannel = new NotificationChannel("Push", name, importance);
			notificationManager.createNotificationChannel(mChannel);
			builder = new NotificationCompat.Builder(context, "Push");
		} else {
			builder = new NotificationCompat.Builder(context);
		}
		builder.setContentText(msg)
				.setSmallIcon(R.drawable.notification_icon)
				.setContentTitle(title);

		// notifyId serves as both the PendingIntent request code and the notification id. Messages
		// with distinct ids keep separate intents, while a repeated id replaces the earlier
		// notification and, through FLAG_UPDATE_CURRENT, its extras.
		PendingIntent pi = PendingIntent.getActivity(context, notifyId, notificationIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(pi);
		Notification notification = builder.build();
		// The badge number is the id itself; FLAG_AUTO_CANCEL removes the notification once it is
		// tapped.
		notification.number = notifyId;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notificationManager.notify(notifyId, notification);
	}

	/**
	 * 执行提醒效果
	 * 
	 * @param context
	 * @param mediaPlayer
	 * @param soundType
	 */
	public static void displayRemind(Context context, MediaPlayer mediaPlayer, int soundType) {

		// soundType 为 -1 时不提醒
		if (!isInAntiDisturbTime() && soundType != -1) {
			// 播放提示音
			playSound(mediaPlayer, context, soundType);

			// 震动
			performVibrator(context);
		}
	}

	/**
	 * 震动
	 * 
	 * @param context
	 */
	public static void performVibrator(Context context) {

		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		// A single 200 millisecond pulse.
		vibrator.vibrate(200);
	}

	/**
	 * 播放提示音
	 * 
	 * @param mediaPlayer
	 * @param context
	 * @param soundType
	 */
	public static void playSound(MediaPlayer mediaPlayer, Context context, int soundType) {

		// Whether this call created the player decides every cleanup below: an owned player is
		// released, while a caller's player is only reset so it can be used again.
		final boolean ownPlayer = null == mediaPlayer;
		if (ownPlayer) {
			mediaPlayer = new MediaPlayer();
		}

		LogUtil.i("mediaPlayer=" + mediaPlayer + ";isPlaying=" + mediaPlayer.isPlaying());

		// A player that is still sounding is left untouched, so a new alert never cuts off one
		// already playing.
		if (!mediaPlayer.isPlaying()) {
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
			// The listener is set on each call and replaces any earlier one on a shared player.
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mediaPlayer) {
					// Resetting on completion returns the player to idle, so setDataSource can be
					// called on it again next time; a player created in this call is released.
					if (ownPlayer) {
						mediaPlayer.release();
					} else {
						mediaPlayer.reset();
					}
				}
			});

			// 按提示音类型选择音频资源
			AssetFileDescriptor afd = null;
			// Types 1 and 4 share one sound; any type outside 1 to 6 leaves afd null, and the
			// player is reset (released if made in this call) without playing.
			switch (soundType) {
				case 1:
					afd = context.getResources().openRawResourceFd(R.raw.new_task);
					break;
				case 2:
					afd = context.getResources().openRawResourceFd(R.raw.msg);
					break;
				case 3:
					afd = context.getResources().openRawResourceFd(R.raw.alarm);
					break;
				case 4:
					afd = context.getResources().openRawResourceFd(R.raw.new_task);
					break;
				case 5:
					afd = context.getResources().openRawResourceFd(R.raw.background_remind);
					break;
				case 6:
					afd = context.getResources().openRawResourceFd(R.raw.grab_task);
					break;
			}

			try {
				if (null != afd) {
					mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
					// MediaPlayer keeps its own reference once setDataSource returns, so the
					// descriptor can be closed right away.
					afd.close();
					mediaPlayer.setVolume(1, 1);
					// prepare blocks the calling thread until the resource is ready.
					mediaPlayer.prepare();
					mediaPlayer.start();
				} else if (ownPlayer) {
					mediaPlayer.release();
				} else {
					mediaPlayer.reset();
				}
			} catch (Exception e) {
				// Any failure in setup or prepare resets the player, so the next call starts from
				// idle; a player created in this call is released.
				if (ownPlayer) {
					mediaPlayer.release();
				} else {
					mediaPlayer.reset();
				}

			}
		}
	}

	/**
	 * 检测当前时间是否在防打扰时间内
	 * 
	 * @return
	 */
	public static boolean isInAntiDisturbTime() {


		// Quiet hours are per driver: an enable flag and start and end strings are stored in
		// Session under keys ending with the driver id. The result stays false unless the flag is
		// set and all three times parse.
		boolean inAntiDisturbTime = false;

		int userId = AppUtil.getDriverId();
		String antiDisturbKey = "anti_disturb_" + userId;
		if (Session.getSessionBoolean(antiDisturbKey, false)) {
			int currentTime = 0;
			int startTime = 0;
			int endTime = 0;

			String startDate = Session.getSessionString("anti_disturb_start_" + userId, "");
			String endDate = Session.getSessionString("anti_disturb_end_" + userId, "");
			String timeNumStr = TimeUtil.getHourMinute(System.currentTimeMillis());
			LogUtil.d("antiDisturbStart = " + startDate);
			LogUtil.d("antiDisturbEnd = " + endDate);
			try {
				// Colons are stripped so times compare as plain integers; for example, 08:30
				// becomes 830 and 22:00 becomes 2200.
				startTime = Integer.parseInt(startDate.replace(":", ""));
				endTime = Integer.parseInt(endDate.replace(":", ""));
				currentTime = Integer.parseInt(timeNumStr.replace(":", ""));
				LogUtil.i("Antidisturb start=" + startTime + ";end=" + endTime + ";current=" + currentTime);

				// 开始时间小于结束时间，判断当前时间在范围内
				if (startTime < endTime) {
					// 判断时间的范围包括开始时间和结束时间
					if (currentTime >= startTime && currentTime <= endTime) {
						inAntiDisturbTime = true;
					}

					// 开始时间不小于结束时间，判断当前时间不在结束-开始范围
				} else {
					// Here the window crosses midnight. With start 2200 and end 700, 2315 passes
					// the first test and 645 passes the second, while 1200 fails both. Equal start
					// and end also land here, and every time then meets one of the tests.
					if (currentTime >= startTime || currentTime <= endTime) {
						inAntiDisturbTime = true;
					}
				}
			} catch (Exception e) {
				LogUtil.e( "防打扰时间类型转换错误");
			}
		}

		LogUtil.i("inAntiDisturbTime=" + inAntiDisturbTime);
		return inAntiDisturbTime;
	}

}
