/*
 * Builds the parameter map and JSON body for a carrier-billed payment. The constructor reads
 * amount, currency, description and customer id from a Bundle, and the carrier code and MSISDN are
 * supplied afterwards through their setters. Those two setters must be called before buildParams
 * or toJsonBody, or their fields are omitted. Build methods return null on any exception, and
 * fillBundle copies only the reference id and customer id back to the caller.
 */
package com.jalbenex.payment.request;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONObject;

import com.jalbenex.payment.core.PaymentSupport;

public final class CarrierPaymentRequest extends PaymentRequest {

	private long amount;
	private String description;
	private String customerId;
	private String currencyCode;
	private String carrierCode;
	private String msisdn;
	private JSONObject clientInfo;

	public CarrierPaymentRequest(PaymentRequest paymentRequest,
			Bundle paymentInput, JSONObject clientInfo) {
		super(paymentRequest);
		this.clientInfo = clientInfo;
		amount = paymentInput.getLong(KEY_AMOUNT);
		currencyCode = paymentInput.getString(KEY_CURRENCY_CODE);
		description = paymentInput.getString(KEY_DESCRIPTION);
		customerId = paymentInput.getString(KEY_CUSTOMER_ID);
	}

	public final String getCurrencyCode() {
		return currencyCode;
	}

	public final String getDescription() {
		// An empty or null description falls back to a fixed confirmation label, so callers always
		// get display text.
		return TextUtils.isEmpty(description) ? "Easy2Pay Confirmation" : description;
	}

	private void putFields(HashMap map) {
		if (map != null) {
			if (!TextUtils.isEmpty(description)) {
				map.put(KEY_DESCRIPTION, description);
			}
			if (!TextUtils.isEmpty(customerId)) {
				map.put(KEY_CUSTOMER_ID, customerId);
			}
			if (!TextUtils.isEmpty(currencyCode)) {
				map.put(KEY_CURRENCY_CODE, currencyCode);
			}
			if (!TextUtils.isEmpty(carrierCode)) {
				map.put(KEY_CARRIER_CODE, carrierCode);
			}
			if (!TextUtils.isEmpty(msisdn)) {
				map.put(KEY_MSISDN, msisdn);
			}
			// Amount is sent unconditionally, as "0" when the input Bundle had no amount.
			map.put(KEY_AMOUNT, amount + "");
			if (clientInfo != null) {
				map.put(KEY_CLIENT_INFO, clientInfo.toString());
			}

		}
	}

	public final boolean isTestNumber() {
		// True only when test mode is on and the MSISDN equals the literal test number. A null
		// MSISDN gives false rather than throwing, because equals is called on the literal.
		return PaymentSupport.isTestMode() && "12345678".equals(msisdn);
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
	
	public final void setCarrierCode(String carrierCode) {
		this.carrierCode = carrierCode;
	}
	
	public final void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public final long getAmount() {
		return amount;
	}
}
