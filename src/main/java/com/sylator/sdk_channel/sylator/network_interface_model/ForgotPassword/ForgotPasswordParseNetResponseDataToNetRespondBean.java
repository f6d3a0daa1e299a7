/*
 * Produces the forgot-password result: it returns a new response bean with no fields and does not
 * read the reply data it is given, so nothing from the reply reaches the caller through this bean.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.ForgotPassword;

import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetResponseDataToNetRespondBean;
import com.sylator.simple_network_engine.error_bean.SylatorException;

public final class ForgotPasswordParseNetResponseDataToNetRespondBean
		implements IParseNetResponseDataToNetRespondBean<SylatorForgotPasswordRespondBean> {

	@Override
	public SylatorForgotPasswordRespondBean parseNetResponseDataToNetRespondBean(Object netRespondData) throws SylatorException 
	{
		return new SylatorForgotPasswordRespondBean();
	}



}
