/*
 * Bridges Unity requests, which arrive through the overridden hook methods of Basic, to the
 * platform SDK, and reports SDK results back through sendMessageToUnityPlayer. onCreate
 * initializes SDKHelper and registers the login, logout and payment listeners, so the results of
 * calls made by the other methods reach Unity through them. Each listener turns an integer result
 * into a Message tag, with 1 counted as success.
 */
package com.ixnevio.gamecenter;

import android.os.Bundle;

import com.ixnevio.gamecenter.net.Message;
import com.ixnevio.sdk.SDKHelper;
import com.ixnevio.sdk.callback.OnLoginListener;
import com.ixnevio.sdk.callback.OnLogoutListener;
import com.ixnevio.sdk.callback.OnPayListener;
import com.ixnevio.sdk.entity.Config;
import com.ixnevio.sdk.entity.Product;
import com.ixnevio.sdk.entity.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏入口: Unity的请求交给平台SDK, SDK的结果发回Unity
 */
public class GameCenterActivity extends Basic {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SDKHelper.init(this);
		SDKHelper.getInstance().setOnLoginListener(new OnLoginListener() {
			@Override
			public void OnLogined(int result) {
				// On success the user id, nickname and session go to Unity as one JSON string; any
				// other code is sent as its decimal text, so 0 becomes "0".
				if (result == 1) {
					JSONObject user = new JSONObject();
					try {
						user.put("userid", UserInfo.getInstance().getUserId());
						user.put("nickname", UserInfo.getInstance().getNickName());
						user.put("session", UserInfo.getInstance().getSession());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					sendMessageToUnityPlayer(Message.LOGIN_SUCCESS, user.toString());
				} else {
					sendMessageToUnityPlayer(Message.LOGIN_FAILED, String.valueOf(result));
				}
			}
		});
		SDKHelper.getInstance().setOnLogoutListener(new OnLogoutListener() {
			@Override
			public void OnLogout(int result) {
				sendMessageToUnityPlayer(Message.AUTH_LOGOUT, String.valueOf(result));
			}
		});
		SDKHelper.getInstance().setOnPayListener(new OnPayListener() {
			@Override
			public void OnPayed(int result, String order) {
				// Only 1 counts as paid; the order string is passed on in both cases.
				sendMessageToUnityPlayer(result == 1 ? Message.PAY_SUCCESS
						: Message.PAY_FAILED, order);
			}
		});
	}

	@Override
	protected void accountLogin(String pSdkLoginResultParm) {
		SDKHelper.getInstance().toLogin();
	}

	@Override
	protected void showSocial() {
		SDKHelper.getInstance().toCenter();
	}

	@Override
	protected void loginChange() {
		// Logs out first so the current session ends before a new login starts.
		SDKHelper.getInstance().logout(null);
		SDKHelper.getInstance().toLogin();
	}

	@Override
	protected void buyCommodityById(String pBuyCommodityParm) {
		try {
			// Finds the entry in mProductList whose id equals the Unity parameter; id, name and
			// price are required, while desc and rate may be missing.
			JSONObject goods = getJSONObjectByJSONArray("id", pBuyCommodityParm,
					mProductList);
			SDKHelper.getInstance().toPay(new Product(goods.getString("id"),
					goods.getString("name"), goods.optString("desc"),
					goods.getString("price"), goods.optString("rate"),
					mPaycallback_key, Config.getInstance().getGameId(),
					mCurrentServerId));
		} catch (Exception e) {
			// Any failure, such as a missing required field, is reported to Unity as a failed
			// payment carrying the original parameter.
			sendMessageToUnityPlayer(Message.PAY_FAILED, pBuyCommodityParm);
		}
	}

	@Override
	protected void quickLogin(String pAuthParameters) {
		SDKHelper.getInstance().quickLogin();
	}

	@Override
	protected void checkLoginStatus() {
		sendMessageToUnityPlayer(Message.AUTH_STATUS,
				SDKHelper.getInstance().isLogin() ? "1" : "0");
	}
}
