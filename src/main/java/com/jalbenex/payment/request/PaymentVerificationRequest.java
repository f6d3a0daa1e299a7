/*
 * Builds the map and JSON body for verifying a payment. It adds the payment id and verification
 * code taken from a PaymentInitRequest, plus optional client info, to the base fields copied from
 * that request. The constructor is private, so instances come only from code inside this class.
 */
package com.jalbenex.payment.request;

import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONObject;

public final class PaymentVerificationRequest extends PaymentRequest {
	private String paymentId;
	private String verificationCode;
	private JSONObject clientInfo;

	private PaymentVerificationRequest(PaymentInitRequest
			paymentInit, JSONObject clientInfo) {
		super(paymentInit);
		this.clientInfo = clientInfo;
		paymentId = paymentInit.getPaymentId();
		verificationCode = paymentInit.getVerificationCode();
	}

	private static void noop() {
	}

	/**
	 * A null or empty id or code is omitted, and client info is sent as its JSON text only when
	 * present.
	 */
	private void putFields(HashMap map) {
		if (map != null) {
			if (!TextUtils.isEmpty(paymentId)) {
				map.put(KEY_PAYMENT_ID, paymentId);
			}
			if (!TextUtils.isEmpty(verificationCode)) {
				map.put(KEY_VERIFICATION_CODE, verificationCode);
			}
			if (clientInfo != null)
				map.put(KEY_CLIENT_INFO, clientInfo.toString());
		}
	}

	@Override
	public final HashMap buildParams() {
		HashMap map = null;
		try {
			map = super.buildParams();
			putFields(map);
		} catch (Exception e) {
			e.printStackTrace();
			map = null;
		}
		return map;
	}

	@Override
	public final HashMap buildRequestParams() {
		HashMap map = null;
		try {
			map = super.buildRequestParams();
			putFields(map);
		} catch (Exception e) {
			e.printStackTrace();
			map = null;
		}
		return map;
	}

	@Override
	public final String toJsonBody() {
		String string = null;
		try {
			string = toJson(buildRequestParams());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return string;
	}

}
