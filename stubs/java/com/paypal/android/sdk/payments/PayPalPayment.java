/*
 * Stand-in for the PayPal Android SDK's com.paypal.android.sdk.payments.PayPalPayment
 * (called members only; nothing reads the payment).
 */
package com.paypal.android.sdk.payments;

import java.io.Serializable;
import java.math.BigDecimal;

public final class PayPalPayment implements Serializable {

	public static final String PAYMENT_INTENT_SALE = "sale";

	public PayPalPayment(BigDecimal amount, String currencyCode, String shortDescription, String paymentIntent) {
	}

	public PayPalPayment enablePayPalShippingAddressesRetrieval(boolean enable) {
		return this;
	}

	public PayPalPayment custom(String custom) {
		return this;
	}
}
