/*
 * Persists two kinds of data across app restarts: the logged-in user's uid, name and token in the
 * private eagame_sdk preferences, and a map of payment callback requests keyed by platform order
 * id, stored as a Java-serialized HashMap in Base64 through ToolsFunctionForThisProgect. Each
 * change to the payments reads the whole map, edits it and writes it all back, so savePayment and
 * removePayment are synchronized to keep concurrent updates from overwriting each other.
 * processPaymentFromDeviceFileSystem resends every stored request and removes an entry once its
 * request succeeds.
 */
package com.sylator.global_data_cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.sylator.platform_sdk.SylatorSDK;
import com.sylator.sdk_channel.sylator.network_interface_model.login.SylatorLoginRespondBean;
import com.sylator.sdk_channel.sylator.network_interface_model.paymentCallBack.SylatorPaymentCallBackRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.paymentCallBack.SylatorPaymentCallBackRespondBean;
import com.sylator.simple_network_engine.domain_net_layer.domain_bean.IRespondBeanAsyncResponseListener;
import com.sylator.simple_network_engine.error_bean.SylatorErrorBean;
import com.sylator.toolutils.DebugLog;
import com.sylator.toolutils.ToolsFunctionForThisProgect;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

/**
 * <p>
 * 全局变量:
 * 需要保存到设备上的数据 (当前登录用户, 上报失败的充值记录).
 * </p>
 */
public final class GlobalDataCacheForNeedSaveToDisk {

	private static final String TAG = "GlobalDataCacheForNeedSaveToDisk";

	private static final String PREFERENCES_NAME = "eagame_sdk";
	private static final String KEY_UID = "login_uid";
	private static final String KEY_UNAME = "login_uname";
	private static final String KEY_TOKEN = "login_token";

	// 保存在SD卡上的充值记录文件
	private static final String PAYMENT_FILE_NAME = "payment";

	private GlobalDataCacheForNeedSaveToDisk() {
	}

	private static SharedPreferences getPreferences() {
		// Every call reads the preferences through the application held by SylatorSDK.
		return SylatorSDK.getInstance.getApplication().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * 保存登录用户信息, 传入 null 时清除
	 */
	public static void setUserLoginInfo(SylatorLoginRespondBean userLoginInfo) {
		SharedPreferences.Editor editor = getPreferences().edit();
		if (userLoginInfo == null) {
			// Clearing removes all three keys, so getUserLoginInfo returns null afterwards.
			editor.remove(KEY_UID).remove(KEY_UNAME).remove(KEY_TOKEN);
		} else {
			editor.putString(KEY_UID, userLoginInfo.getUid())
					.putString(KEY_UNAME, userLoginInfo.getUname())
					.putString(KEY_TOKEN, userLoginInfo.getToken());
		}
		editor.commit();
	}

	/**
	 * @return 已保存的登录用户信息, 没有时为 null
	 */
	public static SylatorLoginRespondBean getUserLoginInfo() {
		SharedPreferences preferences = getPreferences();
		String uid = preferences.getString(KEY_UID, null);
		// The uid alone decides whether a user is stored; name and token may still be null.
		if (uid == null) {
			return null;
		}
		return new SylatorLoginRespondBean(uid, preferences.getString(KEY_UNAME, null), preferences.getString(KEY_TOKEN, null));
	}

	/**
	 * 上报失败的充值记录保存到设备上, 以平台订单号区分
	 */
	public static synchronized void savePayment(SylatorPaymentCallBackRequestBean payment) {
		HashMap<String, SylatorPaymentCallBackRequestBean> payments = readPayments();
		// Saving the same order id again replaces the earlier record instead of adding a second
		// one.
		payments.put(payment.getPlatformOrderID(), payment);
		writePayments(payments);
	}

	private static synchronized void removePayment(SylatorPaymentCallBackRequestBean payment) {
		HashMap<String, SylatorPaymentCallBackRequestBean> payments = readPayments();
		payments.remove(payment.getPlatformOrderID());
		writePayments(payments);
	}

	/**
	 * 重新上报保存在设备上的充值记录, 上报成功的记录被删除
	 */
	public static void processPaymentFromDeviceFileSystem() {
		// Iterates a map read once from storage, so entries saved during the loop are not resent
		// in this pass.
		for (final SylatorPaymentCallBackRequestBean payment : readPayments().values()) {
			DebugLog.i(TAG, "重新上报充值记录 --> " + payment.toString());
			SylatorSDK.getInstance.requestCommand(SylatorSDK.getInstance.getApplication(), payment,
					new IRespondBeanAsyncResponseListener<SylatorPaymentCallBackRespondBean>() {

						@Override
						public void onSuccess(SylatorPaymentCallBackRespondBean result) {
							// removePayment rereads the stored map, so it keeps records saved
							// since this loop started.
							removePayment(payment);
						}

						@Override
						public void onFailure(SylatorErrorBean errorBean) {
							// 上报失败时 PaymentCallBackCommand 已重新保存
						}
					});
		}
	}

	@SuppressWarnings("unchecked")
	private static HashMap<String, SylatorPaymentCallBackRequestBean> readPayments() {
		String data = ToolsFunctionForThisProgect.readData(PAYMENT_FILE_NAME);
		// Empty data means nothing was saved; unreadable or undecodable data also falls back to an
		// empty map, which the next write overwrites.
		if (data.length() > 0) {
			try {
				// NO_WRAP matches the flag used in writePayments, so the stored text has no line
				// breaks to handle.
				ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.NO_WRAP)));
				try {
					return (HashMap<String, SylatorPaymentCallBackRequestBean>) in.readObject();
				} finally {
					in.close();
				}
			} catch (Exception e) {
				DebugLog.e(TAG, "读取充值记录失败: " + e);
			}
		}
		return new HashMap<String, SylatorPaymentCallBackRequestBean>();
	}

	private static void writePayments(HashMap<String, SylatorPaymentCallBackRequestBean> payments) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(payments);
			// Closing flushes the object stream before its bytes are taken.
			out.close();
			ToolsFunctionForThisProgect.saveData(SylatorSDK.getInstance.getApplication(), PAYMENT_FILE_NAME,
					Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
		} catch (Exception e) {
			// A failed write is only logged; callers get no error.
			DebugLog.e(TAG, "保存充值记录失败: " + e);
		}
	}
}
