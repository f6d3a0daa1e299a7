/*
 * Stand-in for the PayPal Android SDK's com.paypal.android.sdk.payments.PayPalConfiguration
 * (called members only; nothing reads the settings).
 */
package com.paypal.android.sdk.payments;

import java.io.Serializable;

public final class PayPalConfiguration implements Serializable {

	public PayPalConfiguration environment(String environment) {
		return this;
	}

	public PayPalConfiguration clientId(String clientId) {
		return this;
	}

	public PayPalConfiguration acceptCreditCards(boolean acceptCreditCards) {
		return this;
	}

	public PayPalConfiguration languageOrLocale(String languageOrLocale) {
		return this;
	}
}
