/*
 * Reads the order-signature reply: it takes the data object from the top-level JSON, pulls the SDK
 * order id and the pay parameters out of it as strings keyed by the constant names, and wraps them
 * in an immutable response bean.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.GetOrderSignature;

import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetResponseDataToNetRespondBean;
import com.sylator.simple_network_engine.error_bean.SylatorException;
import com.sylator.toolutils.JSONTools;

import org.json.JSONObject;

public final class GetOrderSignatureParseNetResponseDataToNetRespondBean
		implements
		IParseNetResponseDataToNetRespondBean<SylatorGetOrderSignatureRespondBean> {

	@Override
	public SylatorGetOrderSignatureRespondBean parseNetResponseDataToNetRespondBean(
			Object netRespondData) throws SylatorException {
		// The reply must already be a JSONObject; any other type fails this cast with a
		// ClassCastException.
		JSONObject rootJsonObject = JSONTools
				.optJSONObject((JSONObject) netRespondData, "data");

		String sylatorOrderID = JSONTools.optString(rootJsonObject,
				GetOrderSignatureDatabaseFieldsConstant.RespondBean.sylatorOrderID.name());

		String payParams = JSONTools.optString(rootJsonObject,
				GetOrderSignatureDatabaseFieldsConstant.RespondBean.payParams.name());

		return new SylatorGetOrderSignatureRespondBean(sylatorOrderID,
				payParams);
	}
}
