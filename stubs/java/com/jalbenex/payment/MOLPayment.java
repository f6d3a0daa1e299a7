/*
 * Stand-in for the MOL payment SDK's com.jalbenex.payment.MOLPayment (billing; called members only).
 * Every payment is answered unpaid through the listener, unless a test's own call to setPays(true)
 * made it pay. Actions as the callers read them: 1 PIN, 2 wallet, 4 carrier billing (Easy2Pay).
 */
package com.jalbenex.payment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.jalbenex.payment.core.PaymentSupport;
import com.jalbenex.payment.request.PaymentResult;

public class MOLPayment {

	private static boolean pays = false;

	/** Stand-in only: whether the next payments are paid (false, the default: unpaid). */
	public static void setPays(boolean pays) {
		MOLPayment.pays = pays;
	}

	public MOLPayment(Context context, String secretKey, String applicationCode) {
	}

	public static void setTestMode(boolean testMode) {
		PaymentSupport.setTestMode(testMode);
	}

	public void pinPay(Context context, Bundle in, PaymentListener listener) {
		answer(1, in, listener);
	}

	public void walletPay(Context context, Bundle in, PaymentListener listener) {
		answer(2, in, listener);
	}

	public void carrierBilling(Context context, Bundle in, PaymentListener listener) {
		answer(4, in, listener);
	}

	private static void answer(final int action, Bundle in, final PaymentListener listener) {
		final Bundle out = new Bundle(in);
		if (pays) {
			out.putString("result", "A10000");
			out.putString("resultInfo", PaymentResult.MSG_PAYMENT_SUCCESS);
			out.putString("paymentId", "MOL" + System.nanoTime());
		} else {
			out.putString("result", "A10001");
			out.putString("resultInfo", PaymentResult.MSG_PAYMENT_FAILED_TO_PROCEED);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onBack(action, out);
			}
		});
	}
}
