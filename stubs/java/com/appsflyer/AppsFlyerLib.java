/*
 * Stand-in for AppsFlyer's tracking SDK (com.appsflyer.AppsFlyerLib): the called members only.
 * Nothing is sent anywhere; each call is written to the log.
 */
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {

	private static final String TAG = "AppsFlyerLib";

	public static void setAppsFlyerKey(String key) {
		Log.i(TAG, "setAppsFlyerKey " + key);
	}

	public static void sendTracking(Context context) {
		Log.i(TAG, "sendTracking");
	}

	public static void setCustomerUserId(String id) {
		Log.i(TAG, "setCustomerUserId " + id);
	}

	public static void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
		Log.i(TAG, "trackEvent " + eventName + " " + eventValues);
	}
}
