/*
 * Static helpers shared by the SDK: logging gated by one global debug flag, fullscreen windows,
 * reading a stream into a UTF-8 string, lenient JSON parsing and the device's Android ID.
 */
package com.ixnevio.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

/**
 * 通用工具
 */
public class BaseHelper {

	private static boolean debugMode = false;

	/**
	 * 设置是否输出日志
	 */
	public static void setDebugMode(boolean isDebug) {
		debugMode = isDebug;
	}

	public static void log(String tag, String msg) {
		if (debugMode) {
			// Prepending an empty string makes a null msg print as the text "null".
			Log.i(tag, "" + msg);
		}
	}

	/**
	 * 全屏显示
	 */
	public static void display(Activity activity) {
		activity.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * 读取流的全部内容(UTF-8)
	 */
	public static String convertStreamToString(InputStream is)
			throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			// Copies in 4096-byte chunks until read returns -1 at end of stream.
			while ((len = is.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return new String(out.toByteArray(), "UTF-8");
		} finally {
			// The stream is closed even when reading or decoding fails, so callers need not close
			// it.
			is.close();
		}
	}

	/**
	 * 字符串转JSON, 不是JSON时返回空对象
	 */
	public static JSONObject string2JSON(String str) {
		try {
			return new JSONObject(str);
		} catch (Exception e) {
			log("string2JSON", "不是JSON: " + str);
			return new JSONObject();
		}
	}

	/**
	 * 设备号
	 */
	public static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		// A missing ID becomes an empty string, so callers never receive null.
		return id == null ? "" : id;
	}
}
