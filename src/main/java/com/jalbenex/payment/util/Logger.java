/*
 * Forwards a message to Android's debug log under the given tag.
 */
package com.jalbenex.payment.util;

import android.util.Log;

public final class Logger {

	private Logger() {
	}

	public static void log(String tag, String msg) {
		Log.d(tag, msg);
	}
}
