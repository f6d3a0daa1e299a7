/*
 * Holds a process-wide test-mode flag, off by default, that any code can set and read.
 */
package com.jalbenex.payment.core;

public final class PaymentSupport {

	private static boolean testMode = false;

	private PaymentSupport() {
	}

	public static void setTestMode(boolean testMode) {
		PaymentSupport.testMode = testMode;
	}

	public static boolean isTestMode() {
		return testMode;
	}
}
