/*
 * Reads the payment id and verification code from the JSON message that is also passed to
 * PaymentRequest; a missing key leaves its field null, and a message that is not JSON is ignored
 * silently.
 */
package com.jalbenex.payment.request;

import org.json.JSONObject;

public final class PaymentInitRequest extends PaymentRequest {

	private String paymentId;
	private String verificationCode;

	public PaymentInitRequest(String message) {
		super(message);
		try {
			JSONObject j = new JSONObject(message);
			if (j.has(KEY_PAYMENT_ID)) {
				paymentId = j.getString(KEY_PAYMENT_ID);
			}
			if (j.has(KEY_VERIFICATION_CODE)) {
				verificationCode = j.getString(KEY_VERIFICATION_CODE);
			}
		} catch (Exception e) {
		}
	}

	public final String getPaymentId() {
		return paymentId;
	}

	public final String getVerificationCode() {
		return verificationCode;
	}
}
