/*
 * Sends an HTTP POST with an empty body on a new thread and hands the response text, decoded as
 * UTF-8, to the callback on that same thread. An exception is logged with the URL and leaves the
 * result as the empty string, so the callback runs once whether the request succeeds or throws.
 */
package com.ixnevio.gamecenter.net;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 在后台线程POST请求, 把返回内容交给回调(失败时为空字符串)
 */
public class HttpConnect {
	private static final int TIMEOUT = 15000;

	public void post(final String url, final CallBack callBack) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String str = "";
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection) new URL(url)
							.openConnection();
					conn.setConnectTimeout(TIMEOUT);
					conn.setReadTimeout(TIMEOUT);
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					// Closing the output stream ends the empty request body before the response is
					// read.
					conn.getOutputStream().close();
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					byte[] buf = new byte[4096];
					for (int n; (n = in.read(buf)) != -1;) {
						out.write(buf, 0, n);
					}
					in.close();
					str = out.toString("UTF-8");
				} catch (Exception e) {
					Log.w("HttpConnect", url, e);
				} finally {
					// 出错时也断开, 连同其输入流
					if (conn != null) {
						conn.disconnect();
					}
				}
				callBack.callBack(str);
			}
		}).start();
	}
}
