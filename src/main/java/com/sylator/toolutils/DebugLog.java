/*
 * Both methods read SylatorSDK's debug flag on every call, so a mode change applies from the next
 * log line.
 */
package com.sylator.toolutils;

import android.util.Log;

import com.sylator.platform_sdk.SylatorSDK;

/**
 * 调试日志, 只在SDK处于debug模式时输出
 */
public final class DebugLog {

	private DebugLog() {
	}

	public static void i(String tag, String msg) {
		if (SylatorSDK.getInstance.isDebugModel()) {
			Log.i(tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		if (SylatorSDK.getInstance.isDebugModel()) {
			Log.e(tag, msg);
		}
	}
}
