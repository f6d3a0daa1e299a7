/*
 * Wraps the private "notification" preferences file: reads return a fresh map with every value
 * turned into text, and removals are committed synchronously.
 */
package com.ixnevio.notification;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * 保存的定时推送: 键为时间, 值为内容
 */
public class SharePreferenceUtl {
	private static final String NAME = "notification";

	private static SharedPreferences get(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static Map<String, String> getKeyValues(Context context) {
		Map<String, String> map = new HashMap<String, String>();
		for (Map.Entry<String, ?> e : get(context).getAll().entrySet()) {
			// String.valueOf turns non-string values into text, so a stored number 5 becomes "5"
			// and a null becomes "null".
			map.put(e.getKey(), String.valueOf(e.getValue()));
		}
		return map;
	}

	public static void removeKey(Context context, String key) {
		get(context).edit().remove(key).commit();
	}

	public static void clear(Context context) {
		get(context).edit().clear().commit();
	}
}
