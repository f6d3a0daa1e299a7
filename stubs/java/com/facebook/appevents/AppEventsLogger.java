/*
 * Stand-in for the Facebook Android SDK's com.facebook.appevents.AppEventsLogger (called members
 * only): app events are not reported anywhere.
 */
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {

	private AppEventsLogger() {
	}

	public static void activateApp(Context context) {
	}

	public static void deactivateApp(Context context) {
	}
}
