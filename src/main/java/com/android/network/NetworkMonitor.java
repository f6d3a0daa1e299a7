/*
 * Keeps one process-wide instance holding the ConnectivityManager from the application context and
 * a snapshot of the active network. Each init call refreshes that snapshot, while getInstance
 * takes it only when no instance exists yet.
 */
package com.android.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkMonitor {

	private static NetworkMonitor instance;
	private final ConnectivityManager connectivityManager;
	public NetworkInfo networkInfo;

	private NetworkMonitor(Context context) {
		connectivityManager = (ConnectivityManager) context.getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	// Reads the current network state.
	public static synchronized void init(Context context) {
		if (instance == null) {
			instance = new NetworkMonitor(context);
		}
		// Runs on every init call, so calling init again refreshes networkInfo; it is null while
		// no network is active.
		instance.networkInfo = instance.connectivityManager.getActiveNetworkInfo();
	}

	public static synchronized NetworkMonitor getInstance(Context context) {
		if (instance == null) {
			init(context);
		}
		return instance;
	}
}
