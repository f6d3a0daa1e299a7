/*
 * Robolectric tests for a broadcast receiver that handles an alarm intent carrying a title and
 * content. In one case it posts an auto-cancelling notification that opens GameCenterActivity and
 * removes the saved key equal to the title. In the other case GameCenterActivity is already on top
 * and nothing happens. Each test seeds the "notification" preferences with two keys and fires the
 * intent through alarm(). It then inspects the shadow notification manager and the keys left in
 * the preferences.
 */
package com.ixnevio.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.ixnevio.gamecenter.GameCenterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class NotifBroadCastTest {
	private Application app;
	private SharedPreferences saved;

	@Before
	public void saveTwoKeys() {
		app = RuntimeEnvironment.getApplication();
		saved = app.getSharedPreferences("notification", Context.MODE_PRIVATE);
		// commit() writes synchronously, so both keys exist before any broadcast is sent; the key
		// checks later count on exactly these two, "Gift" and "Other".
		saved.edit().putString("Gift", "Come back").putString("Other", "later").commit();
	}

	private void alarm() {
		app.sendBroadcast(new Intent("com.ixnevio.notification").putExtra("title", "Gift").putExtra("content", "Come back"));
		// Broadcasts are delivered through the main looper, so idling it runs the receiver before
		// the assertions read its effects.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private NotificationManager notifications() {
		return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Test
	public void alarmPostsNotificationOpeningTheGameAndRemovesItsKey() {
		alarm();
		assertEquals(1, shadowOf(notifications()).getAllNotifications().size());
		Notification n = shadowOf(notifications()).getAllNotifications().get(0);
		assertEquals("Gift", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Come back", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(new ComponentName(app, GameCenterActivity.class), open.getComponent());
		// Only the key matching the broadcast title is gone; the unrelated key survives.
		assertEquals(Collections.singleton("Other"), saved.getAll().keySet());
	}

	@Test
	public void appOnTopGetsNoNotificationAndKeepsTheKey() {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(app, GameCenterActivity.class);
		// The receiver reads this single running task, whose top activity being GameCenterActivity
		// counts as the game being in front.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
		alarm();
		assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
		// Both seeded keys remain, so nothing was consumed when no notification was posted.
		assertEquals(2, saved.getAll().size());
	}
}
