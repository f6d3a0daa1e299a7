/*
 * Builds the parameter map and JSON body for a payment made with account credentials. Its own
 * fields are layered on the base request's application code, reference id and version. The
 * constructor copies the base request and reads amount, description, customer id and currency from
 * a Bundle. setCredentials adds the username and hashed password, so it must run before
 * buildParams or toJsonBody for them to be sent. Each build method returns null when anything
 * inside it throws.
 */
package com.jalbenex.payment.request;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONObject;

import com.jalbenex.payment.util.PasswordHasher;

public final class AccountPaymentRequest extends PaymentRequest {

	private long amount;
	private String description;
	private String customerId;
	private String username;
	private String hashedPassword;
	private String currencyCode;
	private JSONObject clientInfo;

	public AccountPaymentRequest(PaymentRequest paymentRequest,
			Bundle paymentInput, JSONObject clientInfo) {
		super(paymentRequest);
		this.clientInfo = clientInfo;
		// Bundle.getLong yields 0 for a missing key and getString yields null, so absent inputs
		// leave these fields at 0 or null.
		amount = paymentInput.getLong(KEY_AMOUNT);
		description = paymentInput.getString(KEY_DESCRIPTION);
		customerId = paymentInput.getString(KEY_CUSTOMER_ID);
		currencyCode = paymentInput.getString(KEY_CURRENCY_CODE);
	}

	public final void setCredentials(String username, String password) {
		this.username = username;
		hashedPassword = PasswordHasher.hash(password);
	}

	public final String getDescription() {
		// Callers get an empty string rather than null when no description was supplied.
		return TextUtils.isEmpty(description) ? "" : description;
	}

	/**
	 * Null or empty strings are left out of the map, but amount is always written as a decimal
	 * string: 1500 becomes "1500", and a missing amount becomes "0".
	 */
	private void putFields(HashMap map) {
		if (map != null) {
			if (!TextUtils.isEmpty(description)) {
				map.put(KEY_DESCRIPTION, description);
			}
			if (!TextUtils.isEmpty(customerId)) {
				map.put(KEY_CUSTOMER_ID, customerId);
			}
			if (!TextUtils.isEmpty(username)) {
				map.put(KEY_USERNAME, username);
			}
			if (!TextUtils.isEmpty(hashedPassword)) {
				map.put(KEY_HASHED_PASSWORD, hashedPassword);
			}
			if (!TextUtils.isEmpty(currencyCode)) {
				map.put(KEY_CURRENCY_CODE, currencyCode);
			}
			map.put(KEY_AMOUNT, amount + "");
			if (clientInfo != null)
				map.put(KEY_CLIENT_INFO,
						clientInfo.toString());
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

	/**
	 * Only the reference id and customer id are copied back, and each only when non-empty.
	 */
	public final void fillBundle(Bundle bundle) {
		if (bundle != null) {
			if (!TextUtils.isEmpty(super.getReferenceId())) {
				bundle.putString(KEY_REFERENCE_ID, super.getReferenceId());
			}
			if (!TextUtils.isEmpty(customerId)) {
				bundle.putString(KEY_CUSTOMER_ID, customerId);
			}
		}
	}
}
