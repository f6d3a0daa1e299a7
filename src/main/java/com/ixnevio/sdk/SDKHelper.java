/*
 * Gives the game one shared entry point to the SDK's login, personal center, payment and password
 * screens, and to its result callbacks. init must run first: it creates the single instance and
 * the Config once, and getInstance returns null before init and after free. Silent logins go
 * through NetWorkHelper.login with loginHandler. The screens open ContainerActivity with a
 * Function code: 0 for login, 1 for center and 2 for pay. Listeners set by the game are kept in
 * fields and called by the matching callBack methods, which ContainerActivity and loginHandler
 * invoke.
 */
package com.ixnevio.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.ixnevio.sdk.activity.ChangePW;
import com.ixnevio.sdk.activity.ContainerActivity;
import com.ixnevio.sdk.callback.OnLoginListener;
import com.ixnevio.sdk.callback.OnLogoutListener;
import com.ixnevio.sdk.callback.OnPayListener;
import com.ixnevio.sdk.callback.OnRegisterListener;
import com.ixnevio.sdk.entity.Config;
import com.ixnevio.sdk.entity.Product;
import com.ixnevio.sdk.entity.UserInfo;
import com.ixnevio.sdk.utils.BaseHelper;
import com.ixnevio.sdk.utils.DialogManager;
import com.ixnevio.sdk.utils.Http;
import com.ixnevio.sdk.utils.NetWorkHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 平台SDK主类
 */
public class SDKHelper {

	private static final String TAG = "SDKHelper";
	private static SDKHelper sdkHelper = null;

	private OnLoginListener loginCallBack;
	private OnPayListener payCallBack;
	private OnRegisterListener registerCallBack;
	private OnLogoutListener logoutCallBack;

	private Context context;

	/**
	 * 记住密码登录和快速登录不打开界面, 其结果(NetWorkHelper.login 的消息)在此提示并交给游戏
	 */
	private final Handler loginHandler = new Handler(Looper.getMainLooper()) {
		// Every result reaches the game's login listener, failures included. Only codes -1 (wrong
		// name or password) and -2 (account disabled) also show a toast. The handler is bound to
		// the main looper, so toasts run on the UI thread whatever thread sent the message.
		public void handleMessage(Message msg) {
			if (msg.arg1 == -1) {
				Toast.makeText(context, "用户名或密码错误", Toast.LENGTH_SHORT).show();
			} else if (msg.arg1 == -2) {
				Toast.makeText(context, "账号已被禁用", Toast.LENGTH_SHORT).show();
			}
			loginCallBack(msg.arg1);
		}
	};

	/**
	 * 初始化
	 * 
	 * @param packetContext
	 */
	public static void init(Context packetContext) {
		BaseHelper.setDebugMode(true);
		// A repeated init keeps the first instance and its context, and the new context is
		// ignored.
		if (sdkHelper != null) {
		} else {
			sdkHelper = new SDKHelper(packetContext);
		}

		// Config is built only when absent, so after free clears it the next init builds it again.
		if (Config.getInstance() == null) {
			Config.init(packetContext, 1);
		}

	}

	public static SDKHelper getInstance() {
		return sdkHelper;
	}

	/**
	 * 构造
	 * 
	 * @param c
	 */
	private SDKHelper(Context c) {
		this.context = c;
		loginCallBack = null;
		payCallBack = null;
		registerCallBack = null;
		logoutCallBack = null;
	}

	/**
	 * 进入登录界面
	 */
	public void toLogin() {
		// Without a network connection the call does nothing and no callback fires.
		if (NetWorkHelper.isConnectingToInternet(this.context)) {
			// With the remember flag set, saved credentials are loaded and login runs with no
			// screen; otherwise the login view opens.
			if (Config.getInstance().isRemember()) {
				String xml_name = "ixnevio_user_info_common";
				UserInfo.init(context, 0, xml_name);
				NetWorkHelper.login(
						0, this.context,
						xml_name, UserInfo.getInstance().getEmail(),
						UserInfo.getInstance().getPassword(),
						loginHandler, true);
			} else {
				Intent intent = new Intent(context, ContainerActivity.class);
				intent.putExtra("Function", 0);
				this.context.startActivity(intent);
			}
		}
	}

	/**
	 * 进入个人中心
	 */
	public void toCenter() {
		if (NetWorkHelper.isConnectingToInternet(this.context)) {
			if (getInstance().isLogin()) {
				Intent intent = new Intent(this.context,
						ContainerActivity.class);
				intent.putExtra("Function", 1);
				this.context.startActivity(intent);
			}
		}
	}

	/**
	 * 进入支付界面
	 */
	public void toPay(Product p) {
		if (NetWorkHelper.isConnectingToInternet(this.context)) {
			if (getInstance().isLogin()) {
				Intent intent = new Intent(this.context,
						ContainerActivity.class);
				intent.putExtra("Function", 2);

				Bundle extar = new Bundle();
				// A null product is replaced by an empty one, so the pay view always finds a
				// product extra.
				if (null == p) {
					p = new Product();
					extar.putSerializable("product", p);// product 为传值的key名
				} else {
					extar.putSerializable("product", p);// product 为传值的key名
				}
				intent.putExtras(extar);
				this.context.startActivity(intent);
			}
		}
	}

	public void toChangePW() {
		Intent intent = new Intent(this.context, ChangePW.class);
		this.context.startActivity(intent);
	}

	/**
	 * 快速登陆
	 */
	public void quickLogin() {
		if (NetWorkHelper.isConnectingToInternet(this.context)) {
			String xml_name = "";
			// The remember flag picks which saved credential store is used. Both paths then log in
			// silently through loginHandler.
			if (Config.getInstance().isRemember()) {
				xml_name = "ixnevio_user_info_common";
			} else {
				xml_name = "ixnevio_user_info_iem";
			}

			UserInfo.init(context, 0, xml_name);
			NetWorkHelper.login(0, context,
					xml_name, UserInfo.getInstance().getEmail(),
					UserInfo.getInstance().getPassword(),
					loginHandler, true);
		}
	}

	public void enterGame(final String sid) {
		try {
			if (getInstance().isLogin()) {

				// The post runs on its own thread because Android forbids network calls on the
				// main thread. The try only covers starting the thread, so errors inside run are
				// not caught here.
				new Thread(new Runnable() {
					public void run() {
						List<NameValuePair> params = new ArrayList<NameValuePair>();
						params.add(new BasicNameValuePair("server_id", sid));
						params.add(new BasicNameValuePair("user_id",
								UserInfo.getInstance().getUserId()));
						params.add(new BasicNameValuePair("game_id", Config
								.getInstance().getGameId()));
						params.add(new BasicNameValuePair("channel", Config
								.getInstance().getChannel()));
						Http.post(params,
								"http://www.sdk-host.example/index.php/phonesdk/entergame");
					}
				}).start();

			}
		} catch (Exception e) {
			BaseHelper.log(TAG, "统计接口 调用失败");
		}
	}

	/**
	 * 判断是否登录
	 * 
	 * @return
	 */
	public boolean isLogin() {
		// Login state is just whether the UserInfo instance exists, which logout and free clear.
		if (UserInfo.getInstance() == null) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 登出
	 */
	public void logout(ContainerActivity containerActivity) {
		BaseHelper.log("ixnevio_sdk", "logout");
		// Clearing the remember flag makes the next toLogin open the login screen instead of
		// logging in silently.
		Config.getInstance().setRemember(false);// 设置失去登陆状态
		UserInfo.free();
		// With an activity, message what=3 arg1=1 makes its handler call logoutCallBack and close
		// the activity. Without one, the listener is called here, so either way it receives 1.
		if (null != containerActivity) {
			Message msg = new Message();
			msg.what = 3;
			msg.arg1 = 1;
			containerActivity.getHandler().sendMessage(msg);
		} else {
			getInstance().logoutCallBack(1);
		}

	}

	/**
	 * 设置登录回调
	 * 
	 * @param listener
	 */
	public void setOnLoginListener(OnLoginListener listener) {
		this.loginCallBack = listener;
	}

	/**
	 * 设置支付回调
	 * 
	 * @param listener
	 */
	public void setOnPayListener(OnPayListener listener) {
		this.payCallBack = listener;
	}

	/**
	 * 设置注销回调
	 * 
	 * @param listener
	 */
	public void setOnLogoutListener(OnLogoutListener listener) {
		this.logoutCallBack = listener;
	}

	/**
	 * 设置注册回调
	 * 
	 * @param listener
	 */
	public void setOnRegisterListener(OnRegisterListener listener) {
		this.registerCallBack = listener;
	}

	/**
	 * 执行登录回调函数
	 * 
	 * @param state
	 */
	public void loginCallBack(int state) {
		if (loginCallBack != null) {
			loginCallBack.OnLogined(state);
		}

	}

	/**
	 * 执行注销回调函数
	 * 
	 * @param state
	 */
	public void logoutCallBack(int state) {
		if (logoutCallBack != null) {
			logoutCallBack.OnLogout(state);
		}

	}

	/**
	 * 执行注册回调函数
	 * 
	 * @param state
	 */
	public void registerCallBack(int state) {
		if (registerCallBack != null) {
			registerCallBack.OnRegistered(state);
		}
	}

	/**
	 * 执行支付回调函数
	 * 
	 * @param pay_type
	 * @param state
	 */
	public void payCallBack(int pay_type, String state) {
		if (payCallBack != null) {
			payCallBack.OnPayed(pay_type, state);
		}
	}

	/**
	 * 释放SDK占用资源
	 */
	public static void free() {
		sdkHelper = null;
		// Config is saved before Config.free drops it, and after this call getInstance returns
		// null until init runs again.
		Config.getInstance().save(1);
		Config.free();
		UserInfo.free();
		DialogManager.free();
		System.gc();
	}

}
