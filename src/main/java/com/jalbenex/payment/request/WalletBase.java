/*
 * Wraps a balance read from the "balance" key of a JSON object, which stays 0 when the key is
 * absent or unreadable, and can write it back out as JSON.
 */
package com.jalbenex.payment.request;

import org.json.JSONObject;

public class WalletBase {
	private long balance;

	public WalletBase(JSONObject jo) {
		try {
			if (jo.has("balance")) {
				balance = jo.getLong("balance");
			}
		} catch (Exception e) {
		}
	}

	public JSONObject toJsonObject() {
		JSONObject j = new JSONObject();
		try {
			j.put("balance", balance);
		} catch (Exception e) {
		}
		return j;
	}

	public final long getBalance() {
		return balance;
	}
}
