/*
 * Shows local reminder notifications driven by alarms. onReceive handles the custom notification
 * action: if this app's task is in front it only logs, otherwise it posts a notification from the
 * title and content extras and removes the stored entry keyed by that title. setAlarmTime reads
 * stored entries keyed by trigger time in epoch milliseconds and hands each to putAlarmM.
 * putAlarmM posts at once for past times, or registers a daily repeating alarm that broadcasts the
 * same custom action back to onReceive.
 */
package com.ixnevio.notification;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.facebook.R;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NotifBroadCast extends BroadcastReceiver {
	/**
	 * Request code for each alarm PendingIntent. It is raised after every use so alarms with equal
	 * intents stay distinct instead of replacing one another. Being static, it lasts only as long
	 * as the process and starts again at 1.
	 */
	private static int requestCode = 1;
	private static final String PATH_ACTIVITY = "com.ixnevio.gamecenter.GameCenterActivity";

	@Override
	public void onReceive(Context context, Intent intent) {
		System.out.println("onReceive");
		String action = intent.getAction();
		if (action.equals(Intent.ACTION_BOOT_COMPLETED)) {
			System.out.println("NotifBroadCast ACTION_BOOT_COMPLETED");
		} else if (action.equals("com.ixnevio.notification")) {
			System.out.println("NotifBroadCast onReceive:"
					+ intent.getStringExtra("title") + ":"
					+ intent.getStringExtra("content"));
			// When the app is on top, no notification appears and the stored entry is kept.
			if (isTopActivity(context)) {
				System.out.println("NotifBroadCast isTopActivity exit");
			} else {
				// 接收到闹钟,发出消息
				sendNotification(context, intent.getStringExtra("title"),
						intent.getStringExtra("content"));
				SharePreferenceUtl.removeKey(context, intent
						.getStringExtra("title"));
			}

		}
	}

	/**
	 * 根据保存的键值对,保存定时推送到闹钟队列
	 * 
	 * @param context
	 */
	@SuppressWarnings("unused")
	private void setAlarmTime(Context context) {
		Map<String, String> map = SharePreferenceUtl.getKeyValues(context);
		System.out.println("NotifBroadCast map:" + map);

		Iterator it = map.keySet().iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			System.out.println("key:" + key);
			System.out.println("content:" + map.get(key));
			// Each key is parsed as a long, so a non-numeric key throws NumberFormatException,
			// which ends the loop before the store is cleared.
			putAlarmM(context, map.get(key), Long.valueOf(key).longValue());
		}
		System.out.println("NotifBroadCast clear");
		SharePreferenceUtl.clear(context);
	}

	private void sendNotification(Context context, String title, String content) {
		Notification n = new Notification();

		System.out.println("zhang");
		Intent intent;
		PendingIntent pendingIntent;
		intent = new Intent();
		String pack = context.getPackageName();
		ComponentName comp = new ComponentName(pack, PATH_ACTIVITY);
		intent.setComponent(comp);
		// The new-task flag is needed because the activity is started from a receiver context
		// rather than from an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
		n.icon = R.drawable.ic_launcher;
		n.flags = Notification.FLAG_AUTO_CANCEL;
		n.defaults |= Notification.DEFAULT_SOUND;
		n.defaults |= Notification.DEFAULT_VIBRATE;
		// Vibration pattern: wait 0 ms, vibrate 100 ms, pause 200 ms, vibrate 300 ms.
		n.vibrate = new long[] { 0, 100, 200, 300 };
		System.out.println("NotifBroadCast sendNotification:" + title + ":"
				+ content);

		n.setLatestEventInfo(context, title, content, pendingIntent);
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		System.out.println("zhagnfausd");
		// Using the current time cast to int as the ID gives each post its own ID, so a new
		// notification appears beside earlier ones rather than replacing them.
		notificationManager.notify((int) System.currentTimeMillis(), n);
	}

	private void putAlarmM(Context context, String content, long time) {
		System.out.println("NotifBroadCast putAlarmM:" + content + " " + time);
		// A trigger time already in the past posts the notification right away and schedules
		// nothing.
		if (System.currentTimeMillis() > time) {
			System.out.println("System.currentTimeMillis() > time");
			System.out.println("R.string.ixnevio_app_name:" + context.getString(com.sylator.ggplay.xjqxzvn.R.string.app_name));
			sendNotification(context, "星座女神", content);
		} else {
			System.out.println("AlarmManager am = (AlarmManager) context");
			AlarmManager am = ((AlarmManager) context
					.getSystemService(Context.ALARM_SERVICE));
			// AlarmManager.RTC_WAKEUP 类型
			Intent intent = new Intent();
			intent.setAction("com.ixnevio.notification");
			intent.putExtra("title", "星座女神");
			intent.putExtra("content", content);
			PendingIntent pi = PendingIntent.getBroadcast(context, requestCode,
					intent, 0);
			requestCode++;
			System.out.println("am.set(AlarmManager.RTC_WAKEUP, time, pi);");
			// RTC_WAKEUP counts wall-clock time and wakes the device. With time = now + 3,600,000,
			// the first alarm fires in one hour and then once a day.
			am.setRepeating(AlarmManager.RTC_WAKEUP, time, AlarmManager.INTERVAL_DAY, pi);
		}

	}

	protected static boolean isTopActivity(Context context) {
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = context.getApplicationInfo().packageName;
		// Only the front task is requested, and an empty list makes the method return false.
		List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(1);
		if (tasksInfo.size() > 0) {
			System.out.println("--" + packageName + "-------------包名-----------"
					+ tasksInfo.get(0).topActivity.getPackageName());
			// 应用程序位于堆栈的顶层
			if (packageName.equals(tasksInfo.get(0).topActivity
					.getPackageName())) {
				return true;
			}
		}
		return false;
	}

}
