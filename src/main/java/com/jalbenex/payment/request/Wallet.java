/*
 * Reads a wallet entry from JSON, adding payable points, payable amount and a preferred flag to
 * the base wallet data, and toJsonObject writes all three back out.
 */
package com.jalbenex.payment.request;

import org.json.JSONObject;

public final class Wallet extends WalletBase {
	private long payablePoints;
	private long payableAmount;
	private boolean preferred = false;

	public Wallet(JSONObject jo) {
		super(jo);
		try {
			// Missing keys leave zero and false. A value of the wrong type stops parsing silently,
			// so the keys after it are skipped.
			if (jo.has("payablePoints")) {
				payablePoints = jo.getLong("payablePoints");
			}
			if (jo.has("payableAmount")) {
				payableAmount = jo.getLong("payableAmount");
			}
			if (jo.has("isPreferred")) {
				preferred = jo.getBoolean("isPreferred");
			}
		} catch (Exception e) {
		}
	}

	public final void setPreferred(boolean preferred) {
		this.preferred = preferred;
	}

	@Override
	public final JSONObject toJsonObject() {
		JSONObject j = super.toJsonObject();
		try {
			j.put("payableAmount", payableAmount);
			j.put("payablePoints", payablePoints);
			j.put("isPreferred", preferred);
		} catch (Exception e) {
		}
		return j;
	}

	public final boolean isPreferred() {
		return preferred;
	}

	private long getPayableAmount() {
		return payableAmount;
	}

	public final long getPayablePoints() {
		return payablePoints;
	}

	/**
	 * Equality counts as covered: a balance of 100 against 100 payable points returns true.
	 */
	public final boolean canCoverWithPoints() {
		return getBalance() >= payablePoints;
	}

}
