/*
 * Holds what the order-signature reply returns, the SDK order id and the pay parameters, in final
 * fields set once by the constructor; the reply parser builds it from the reply's data object.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.GetOrderSignature;

import com.sylator.platform_sdk.SylatorBaseModel;

public final class SylatorGetOrderSignatureRespondBean extends
		SylatorBaseModel {

	private final String sylatorOrderID;
	private final String payParams;

	public SylatorGetOrderSignatureRespondBean(String sylatorOrderID,
			String payParams) {
		this.sylatorOrderID = sylatorOrderID;
		this.payParams = payParams;
	}

	public String getSylatorOrderID() {
		return sylatorOrderID;
	}

	public String getPayParams() {
		return payParams;
	}

	@Override
	public String toString() {
		return "SylatorGetOrderSignatureRespondBean [sylatorOrderID="
				+ sylatorOrderID + ", payParams=" + payParams + "]";
	}
}
