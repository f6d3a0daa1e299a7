/*
 * Base request holding the application code, reference id, version and signature that every
 * payment request shares. It turns them into a string map and a flat JSON body. Subclasses
 * override buildParams to add their own fields, and buildRequestParams and toJsonBody dispatch
 * back through that override. The secret key is a static field, so the two-string constructor sets
 * it for every request in the process. Later instances read that same value through validate and
 * getSecretKey.
 */
package com.jalbenex.payment.request;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import com.android.network.NetworkMonitor;
import com.jalbenex.payment.PaymentListener;

public class PaymentRequest {

	public static final String KEY_APPLICATION_CODE = "applicationCode";
	public static final String KEY_REFERENCE_ID = "referenceId";
	public static final String KEY_VERSION = "version";
	public static final String KEY_SIGNATURE = "signature";
	public static final String KEY_DESCRIPTION = "description";
	public static final String KEY_CUSTOMER_ID = "customerId";
	public static final String KEY_CODE = "code";
	public static final String KEY_PIN = "pin";
	public static final String KEY_CURRENCY_CODE = "currencyCode";
	public static final String KEY_CHANNEL_ID = "channelId";
	public static final String KEY_CLIENT_INFO = "clientInfo";
	public static final String KEY_PAYMENT_ID = "paymentId";
	public static final String KEY_AMOUNT = "amount";
	public static final String KEY_PAYMENT_STATUS_CODE = "paymentStatusCode";
	public static final String KEY_PAYMENT_STATUS_DATE = "paymentStatusDate";
	public static final String KEY_USERNAME = "username";
	public static final String KEY_HASHED_PASSWORD = "hashedPassword";
	public static final String KEY_AUTH_TOKEN = "authToken";
	public static final String KEY_WALLETS = "wallets";
	public static final String KEY_WALLET_REGION_ID = "walletRegionId";
	public static final String KEY_WALLET = "wallet";
	public static final String KEY_CARRIER_CODE = "carrierCode";
	public static final String KEY_MSISDN = "msisdn";
	public static final String KEY_MSISDN_ALT = "msIsdn";
	public static final String KEY_VERIFICATION_CODE = "verificationCode";
	public static final String KEY_ORDER_ID = "orderId";
	public static final String KEY_SHORT_CODE = "shortCode";
	public static final String KEY_MO_TEXT = "moText";
	private String applicationCode;
	private String referenceId;
	/**
	 * Defaults to "v1" and is replaced only when copied from another request or read from JSON.
	 */
	private String version = VERSION_V1;
	private static String secretKey;
	public static final String VERSION_V1 = "v1";
	private String signature;


	public PaymentRequest(String applicationCode, String secretKey) {
		this.applicationCode = applicationCode;
		// Overwrites the class-wide key, so constructing another request with a different key
		// changes it for all existing ones.
		PaymentRequest.secretKey = secretKey;
	}

	/**
	 * Copies the instance fields only; the secret key is static and needs no copy. A null argument
	 * leaves every field at its default, with version "v1".
	 */
	public PaymentRequest(PaymentRequest request) {
		super();
		if (request != null) {
			this.applicationCode = request.applicationCode;
			this.referenceId = request.referenceId;
			this.version = request.version;
			this.signature = request.signature;
		}
	}

	/**
	 * Malformed JSON is swallowed, so any field not read before the failure keeps its default.
	 */
	public PaymentRequest(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (jsonObject.has(KEY_APPLICATION_CODE)) {
				applicationCode = jsonObject.getString(KEY_APPLICATION_CODE);
			}
			if (jsonObject.has(KEY_REFERENCE_ID)) {
				referenceId = jsonObject.getString(KEY_REFERENCE_ID);
			}
			if (jsonObject.has(KEY_SIGNATURE)) {
				signature = jsonObject.getString(KEY_SIGNATURE);
			}
			if (jsonObject.has(KEY_VERSION)) {
				version = jsonObject.getString(KEY_VERSION);
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Checks run in order and the first failure throws with a message from PaymentResult. A code
	 * or key of 51 characters or more is rejected, while exactly 50 passes.
	 */
	public final boolean validate(PaymentListener paymentListener) throws Exception {
		if (paymentListener == null) {
			throw new Exception(PaymentResult.MSG_NULL_PAYMENT_LISTENER);
		}
		if (TextUtils.isEmpty(applicationCode) || applicationCode.length() > 50) {
			throw new Exception(PaymentResult.MSG_INVALID_APPLICATION_CODE);
		}
		if (TextUtils.isEmpty(secretKey) || secretKey.length() > 50) {
			throw new Exception(PaymentResult.MSG_INVALID_SECRET_KEY);
		}
		return true;
	}

	public final void setReferenceId(String referenceId) {
		this.referenceId = referenceId;
	}

	public final String getReferenceId() {
		return referenceId;
	}

	public final String getSignature() {
		return signature;
	}

	public HashMap buildParams() {
		HashMap map = new HashMap();

		map.put(KEY_APPLICATION_CODE, applicationCode);
		if (!TextUtils.isEmpty(referenceId)) {
			map.put(KEY_REFERENCE_ID, referenceId);
		}
		map.put(KEY_VERSION, version);
		return map;
	}

	/**
	 * Unlike buildParams, this never includes the reference id.
	 */
	public final HashMap buildBaseParams() {
		HashMap map = new HashMap();
		map.put(KEY_APPLICATION_CODE, applicationCode);
		map.put(KEY_VERSION, version);
		return map;
	}

	// Builds a flat JSON object string; keys and values are written as JSON strings.
	public static String toJson(HashMap map) {
		// Example: a map holding amount→"5" makes the loop produce {  "amount":"5", and the final
		// comma is then swapped for }, giving {  "amount":"5"}. An empty map yields "{ }", because
		// the last padding space is replaced instead. Non-String keys or values throw
		// ClassCastException, and a null value is written as the quoted text "null".
		StringBuffer buffer = new StringBuffer();
		buffer.append("{  ");
		Iterator iterator = map.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry) iterator.next();
			buffer.append(JSONObject.quote(String.valueOf((String) entry.getKey())) + ":"
					+ JSONObject.quote(String.valueOf((String) entry.getValue())) + ",");
		}
		buffer.replace(buffer.length() - 1, buffer.length(), "}");
		return buffer.toString();
	}

	public HashMap buildRequestParams() {
		// Calls the possibly overridden buildParams. In subclasses whose buildRequestParams also
		// adds fields, the field-adding step therefore runs twice, rewriting the same keys with
		// the same values.
		return buildParams();
	}
	
	public static boolean isNetworkAvailable(Context context) {
		// init is called on every check before getInstance is used.
		NetworkMonitor.init(context);
		return NetworkMonitor.getInstance(context).networkInfo.isAvailable();
	}

	public String toJsonBody() {
		return toJson(buildRequestParams());
	}
	
	public static String getSecretKey() {
		return secretKey;
	}
}
