/*
 * Blocking HTTP helpers built on HttpURLConnection with ten-second connect and read timeouts, so
 * they must run off the Android main thread. post form-encodes the pairs as UTF-8, sends them, and
 * returns the response text under "data"; getHttpBitmap decodes an image. Neither throws: failures
 * are logged through BaseHelper and show up as a missing "data" key or a null bitmap.
 */
package com.ixnevio.sdk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

/**
 * HTTP 请求
 */
public class Http {

	private static final String TAG = "Http";
	/**
	 * Milliseconds, used for both the connect and the read timeout.
	 */
	private static final int TIMEOUT = 10000;

	/**
	 * POST 表单, 返回的 "data" 为应答内容(失败时为 null)
	 */
	public static Map<String, Object> post(List<NameValuePair> params,
			String url) {
		Map<String, Object> result = new HashMap<String, Object>();
		HttpURLConnection conn = null;
		try {
			StringBuilder body = new StringBuilder();
			for (NameValuePair param : params) {
				// Adds '&' before every pair but the first, so a=1 and b="x y" give "a=1&b=x+y".
				if (body.length() > 0) {
					body.append('&');
				}
				// A null value is sent as an empty field, for example "name=".
				String value = param.getValue() == null ? "" : param.getValue();
				body.append(URLEncoder.encode(param.getName(), "UTF-8"))
						.append('=').append(URLEncoder.encode(value, "UTF-8"));
			}
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			result.put("data",
					BaseHelper.convertStreamToString(conn.getInputStream()));
			BaseHelper.log(TAG, url + " -> " + result.get("data"));
		} catch (Exception e) {
			BaseHelper.log(TAG, url + " 请求异常: " + e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		// On failure the map is empty, so result.get("data") returns null.
		return result;
	}

	/**
	 * 下载图片, 失败时返回 null
	 */
	public static Bitmap getHttpBitmap(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			InputStream is = conn.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			return bitmap;
		} catch (Exception e) {
			BaseHelper.log(TAG, url + " 图片下载异常: " + e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
