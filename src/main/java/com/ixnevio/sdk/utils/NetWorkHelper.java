/*
 * Networking helpers: a connectivity check and a login or register call. login runs on a new
 * thread, posts the account and password together with the game id and channel from Config to one
 * of two endpoints, and reports the outcome to the caller's Handler as a Message. On success it
 * first stores the user through UserInfo and the remember flag in Config.
 */
package com.ixnevio.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;

import com.ixnevio.sdk.entity.Config;
import com.ixnevio.sdk.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 网络相关
 */
public class NetWorkHelper {

	private static final String LOGIN_URL = "https://www.sdk-portal.example/index.php/phonesdk/login";
	private static final String REGISTER_URL = "https://www.sdk-portal.example/index.php/phonesdk/register";

	/**
	 * 是否联网
	 */
	public static boolean isConnectingToInternet(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// True only when an active network exists and reports connected; a missing service or no
		// active network gives false.
		if (cm != null) {
			NetworkInfo info = cm.getActiveNetworkInfo();
			if (info != null && info.isConnected()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 登录(type 0)或注册(type -1), 结果以 what=0 的消息交给 handler:
	 * 成功 arg1=1; 失败 arg1=平台返回的 status, arg2=type
	 */
	public static void login(final int type, final Context context,
			final String xml_name, final String account,
			final String password, final Handler handler,
			final boolean remember) {
		new Thread(new Runnable() {
			public void run() {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("email", account));
				params.add(new BasicNameValuePair("password", password));
				params.add(new BasicNameValuePair("game_id", Config
						.getInstance().getGameId()));
				params.add(new BasicNameValuePair("channel", Config
						.getInstance().getChannel()));
				JSONObject obj = BaseHelper.string2JSON((String) Http.post(
						params, type == -1 ? REGISTER_URL : LOGIN_URL).get(
						"data"));
				// A missing status reads as 0, which the handler then receives as a failure with
				// arg1 0.
				int status = obj.optInt("status", 0);

				Message msg = new Message();
				msg.what = 0;
				if (status == 1) {
					// UserInfo is filled before the message is sent, so the handler can read the
					// user as soon as it sees arg1 1.
					UserInfo.init(context, password, obj, xml_name);
					Config.getInstance().setRemember(remember);
					msg.arg1 = 1;
				} else {
					msg.arg1 = status;
					msg.arg2 = type;
				}
				handler.sendMessage(msg);
			}
		}).start();
	}
}
