/*
 * Enum singleton that writes each log entry through DebugLog.e, so it appears only in debug mode.
 */
package com.sylator.sdk_log_collection;

import com.sylator.toolutils.DebugLog;

/**
 * SDK 日志收集
 */
public enum SdkLogCollectionSingleton {
	getInstance;

	public void recordLog(String tag, String method, String msg) {
		DebugLog.e(tag, method + " : " + msg);
	}
}
