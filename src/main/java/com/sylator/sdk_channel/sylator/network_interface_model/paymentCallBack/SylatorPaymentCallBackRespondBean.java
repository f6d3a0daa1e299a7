/*
 * Empty response model for the payment callback, with no fields of its own.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.paymentCallBack;

import com.sylator.platform_sdk.SylatorBaseModel;

public final class SylatorPaymentCallBackRespondBean extends SylatorBaseModel {

	public SylatorPaymentCallBackRespondBean() {
	}

}
