/*
 * Builds the payment callback result without reading the response. The data is ignored and an
 * empty SylatorPaymentCallBackRespondBean is returned, so every response that reaches this parser
 * yields the same kind of bean.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.paymentCallBack;

import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetResponseDataToNetRespondBean;
import com.sylator.simple_network_engine.error_bean.SylatorException;

public final class PaymentCallBackParseNetResponseDataToNetRespondBean
		implements
		IParseNetResponseDataToNetRespondBean<SylatorPaymentCallBackRespondBean> {

	@Override
	public SylatorPaymentCallBackRespondBean parseNetResponseDataToNetRespondBean(
			Object netRespondData) throws SylatorException {
		return new SylatorPaymentCallBackRespondBean();
	}
}
