/*
 * Stand-in for the PayPal Android SDK's com.paypal.android.sdk.payments.PaymentActivity (billing;
 * called members only). It finishes at once with RESULT_CANCELED (unpaid), unless a test's own
 * call to setConfirmation handed it a PaymentConfirmation: then RESULT_OK with that confirmation.
 */
package com.paypal.android.sdk.payments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {

	public static final String EXTRA_PAYMENT = "com.paypal.android.sdk.payment";
	public static final String EXTRA_RESULT_CONFIRMATION = "com.paypal.android.sdk.paymentConfirmation";
	public static final int RESULT_EXTRAS_INVALID = 2;

	private static PaymentConfirmation confirmation;

	/** Stand-in only: the confirmation the next payments end with (null, the default: cancelled). */
	public static void setConfirmation(PaymentConfirmation confirmation) {
		PaymentActivity.confirmation = confirmation;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (confirmation == null) {
			setResult(RESULT_CANCELED);
		} else {
			setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT_CONFIRMATION, confirmation));
		}
		finish();
	}
}
