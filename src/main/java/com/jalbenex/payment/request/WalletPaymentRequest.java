package com.jalbenex.payment.request;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Wallet payment request parsed from a message that carries the payment details and a list of
 * wallets.
 */
public final class WalletPaymentRequest extends PaymentRequest {

	private String paymentId;
	private long amount;
	private String customerId;
	private String authToken;
	private ArrayList wallets = new ArrayList();
	private String username;
	private String currencyCode;

	public WalletPaymentRequest(String message) {
		super(message);
		try {
			JSONObject j = new JSONObject(message);
			if (j.has(KEY_PAYMENT_ID)) {
				paymentId = j.getString(KEY_PAYMENT_ID);
			}
			if (j.has(KEY_AMOUNT)) {
				amount = j.getLong(KEY_AMOUNT);
			}
			if (j.has(KEY_CUSTOMER_ID)) {
				customerId = j.getString(KEY_CUSTOMER_ID);
			}
			if (j.has(KEY_AUTH_TOKEN)) {
				authToken = j.getString(KEY_AUTH_TOKEN);
			}
			if (j.has(KEY_USERNAME)) {
				username = j.getString(KEY_USERNAME);
			}
			if (j.has(KEY_CURRENCY_CODE)) {
				currencyCode = j.getString(KEY_CURRENCY_CODE);
			}
			// Each entry becomes a Wallet. A non-object entry throws, which ends parsing and also
			// skips the preferred-wallet fallback below.
			if (j.has(KEY_WALLETS)) {
				JSONArray array = j.getJSONArray(KEY_WALLETS);
				if (array != null) {
					for (int i = 0; i < array.length(); i++)
						wallets.add(new Wallet(array.getJSONObject(i)));
				}
			}
			// Without a preferred wallet, the first one becomes preferred.
			if (getPreferredWallet() == null && wallets.size() > 0) {
				Wallet w = (Wallet) wallets.get(0);
				if (w != null) {
					w.setPreferred(true);
				}
			}
		} catch (Exception e) {
		}
	}

	private void putFields(HashMap map) {
		if (map != null) {
			if (!TextUtils.isEmpty(paymentId)) {
				map.put(KEY_PAYMENT_ID, paymentId);
			}
			map.put(KEY_AMOUNT, amount + "");
			if (!TextUtils.isEmpty(customerId)) {
				map.put(KEY_CUSTOMER_ID, customerId);
			}
			if (!TextUtils.isEmpty(authToken)) {
				map.put(KEY_AUTH_TOKEN, authToken);
			}
			if (!TextUtils.isEmpty(username)) {
				map.put(KEY_USERNAME, username);
			}
			if (!TextUtils.isEmpty(currencyCode)) {
				map.put(KEY_CURRENCY_CODE, currencyCode);
			}
		}
	}

	public final String getAuthToken() {
		return authToken;
	}

	private String getPaymentId() {
		return paymentId;
	}

	/**
	 * Returns the live list, not a copy, so changes to it affect this request.
	 */
	public final ArrayList getWallets() {
		return wallets;
	}

	/**
	 * Same rule as the constructor's fallback: with wallets present and none preferred, the first
	 * becomes preferred.
	 */
	private void ensurePreferredWallet() {
		if (getPreferredWallet() == null && wallets.size() > 0) {
			Wallet w = (Wallet) wallets.get(0);
			if (w != null) {
				w.setPreferred(true);
			}
		}
	}

	/**
	 * Returns the first wallet marked preferred, so list order decides when several are marked;
	 * null when none is.
	 */
	public final Wallet getPreferredWallet() {
		if (wallets != null) {
			for (Iterator iterator = wallets.iterator(); iterator
					.hasNext();) {

				Wallet w = (Wallet) iterator.next();
				if (w.isPreferred()) {
					return w;
				}
			}
		}
		return null;
	}

	public final long getAmount() {
		return amount;
	}

	public final String getCurrencyCode() {
		return currencyCode;
	}

	public final String getUserName() {
		return username;
	}

	/**
	 * Wallets are never put in the map. The inherited buildRequestParams calls this override, so
	 * request bodies carry the same fields.
	 */
	@Override
	public final HashMap buildParams() {
		HashMap map = null;
		try {
			map = super.buildParams();
			if (map != null) {
				if (!TextUtils.isEmpty(paymentId)) {
					map.put(KEY_PAYMENT_ID, paymentId);
				}
				map.put(KEY_AMOUNT, amount + "");
				if (!TextUtils.isEmpty(customerId)) {
					map.put(KEY_CUSTOMER_ID, customerId);
				}
				if (!TextUtils.isEmpty(authToken)) {
					map.put(KEY_AUTH_TOKEN, authToken);
				}
				if (!TextUtils.isEmpty(username)) {
					map.put(KEY_USERNAME, username);
				}
				if (!TextUtils.isEmpty(currencyCode)) {
					map.put(KEY_CURRENCY_CODE, currencyCode);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			map = null;
		}
		return map;
	}

	@Override
	public final String toJsonBody() {
		// Nothing is caught here: a null map from buildRequestParams reaches toJson and throws.
		return toJson(buildRequestParams());
	}

}
