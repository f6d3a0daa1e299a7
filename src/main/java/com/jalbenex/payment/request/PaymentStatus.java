/*
 * Parses a payment status reply from JSON into payment id, currency, amount, status code, status
 * date and customer id. It turns these back into the request map and JSON body on top of the base
 * fields. The base JSON constructor first reads application code, reference id, signature and
 * version from the same text, and then this class reads its own keys. The constructor is private,
 * so instances can only be created inside the class.
 */
package com.jalbenex.payment.request;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONObject;

import com.jalbenex.payment.util.Logger;

public final class PaymentStatus extends PaymentRequest {

	private String paymentId;
	private String currencyCode;
	private long amount;
	private String paymentStatusCode;
	private String paymentStatusDate;
	private String customerId;

	/**
	 * Fields are read in order. If one fails, for example when amount is not a number, the
	 * exception is swallowed and the remaining keys stay unset.
	 */
	private PaymentStatus(String message) {
		super(message);
		try {
			JSONObject j = new JSONObject(message);
			if (j.has(KEY_PAYMENT_ID)) {
				paymentId = j.getString(KEY_PAYMENT_ID);
			}
			if (j.has(KEY_CURRENCY_CODE)) {
				currencyCode = j.getString(KEY_CURRENCY_CODE);
			}
			if (j.has(KEY_AMOUNT)) {
				amount = j.getLong(KEY_AMOUNT);
			}
			if (j.has(KEY_PAYMENT_STATUS_CODE)) {
				paymentStatusCode = j.getString(KEY_PAYMENT_STATUS_CODE);
			}
			if (j.has(KEY_PAYMENT_STATUS_DATE)) {
				paymentStatusDate = j.getString(KEY_PAYMENT_STATUS_DATE);
				// Drops the fractional seconds and marks the time as UTC.
				int index = paymentStatusDate.indexOf(".");
				// Only a dot after the first character triggers the trim. A value ending ":30.456"
				// becomes ":30Z", and one with no dot is kept as is.
				if (index > 0) {
					paymentStatusDate = paymentStatusDate.substring(0, index) + "Z";
				}
				Logger.log("=====update date===" , paymentStatusDate);
			}
			if (j.has(KEY_CUSTOMER_ID)) {
				customerId = j.getString(KEY_CUSTOMER_ID);
			}

		} catch (Exception e) {
		}
	}

	private String getPaymentStatusCode() {
		return paymentStatusCode;
	}

	private String getPaymentStatusDate() {
		return paymentStatusDate;
	}

	private static String none() {
		return null;
	}

	private void fillBundle(Bundle bundle) {
		if (bundle != null) {
			// Amount is always written, as 0 when the reply had none; the status code and customer
			// id are not copied to the Bundle.
			bundle.putLong(KEY_AMOUNT, amount);
			if (!TextUtils.isEmpty(paymentId)) {
				bundle.putString(KEY_PAYMENT_ID, paymentId);
			}
			if (!TextUtils.isEmpty(currencyCode)) {
				bundle.putString(KEY_CURRENCY_CODE, currencyCode);
			}
			if (!TextUtils.isEmpty(paymentStatusDate)) {
				bundle.putString(KEY_PAYMENT_STATUS_DATE, paymentStatusDate);
			}
		}
	}

	private void putFields(HashMap map) {
		if (map != null) {
			if (!TextUtils.isEmpty(paymentId)) {
				map.put(KEY_PAYMENT_ID, paymentId);
			}
			if (!TextUtils.isEmpty(currencyCode)) {
				map.put(KEY_CURRENCY_CODE, currencyCode);
			}
			map.put(KEY_AMOUNT, amount + "");
			if (!TextUtils.isEmpty(paymentStatusCode)) {
				map.put(KEY_PAYMENT_STATUS_CODE, paymentStatusCode);
			}
			if (!TextUtils.isEmpty(paymentStatusDate)) {
				map.put(KEY_PAYMENT_STATUS_DATE, paymentStatusDate);
			}
			if (!TextUtils.isEmpty(customerId)) {
				map.put(KEY_CUSTOMER_ID, customerId);
			}
		}
	}

	private String getCurrencyCode() {
		return currencyCode;
	}

	private long getAmount() {
		return amount;
	}

	private String getPaymentId() {
		return paymentId;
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
		// Unlike the other request types, this does not catch exceptions, so a null map from
		// buildRequestParams makes toJson throw here.
		return toJson(buildRequestParams());
	}

}
