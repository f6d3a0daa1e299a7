/*
 * Null-tolerant wrappers around the opt getters of the org.json JSONObject.
 */
package com.sylator.toolutils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JSON 取值工具, 传入的 JSONObject 为空时也不会抛出异常
 */
public final class JSONTools {

	private JSONTools() {
	}

	public static JSONObject optJSONObject(JSONObject jsonObject, String key) {
		return jsonObject == null ? null : jsonObject.optJSONObject(key);
	}

	public static String optString(JSONObject jsonObject, String key) {
		// A null object gives an empty string, the same thing optString returns for a missing key,
		// while the other two methods return null.
		return jsonObject == null ? "" : jsonObject.optString(key);
	}

	public static JSONArray optJSONArray(JSONObject jsonObject, String key) {
		return jsonObject == null ? null : jsonObject.optJSONArray(key);
	}
}
