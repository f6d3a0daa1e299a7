/*
 * Stand-in for the MOL payment SDK's com.jalbenex.payment.PaymentListener (called members only).
 */
package com.jalbenex.payment;

import android.os.Bundle;

public interface PaymentListener {

	void onBack(int action, Bundle out);
}
