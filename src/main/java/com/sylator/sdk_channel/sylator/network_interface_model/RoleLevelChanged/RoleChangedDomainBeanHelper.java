/*
 * Connects the role-level-changed call to the network engine. It supplies the converter that turns
 * a SylatorRoleChangedRequestBean into a string map and the converter that turns the reply into a
 * SylatorRoleChangedRespondBean. It also fixes the target URL and the POST method.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.RoleLevelChanged;

import com.sylator.sdk_channel.sylator.URLConfigForSylator;
import com.sylator.simple_network_engine.domain_layer.IDomainBeanHelper;
import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;
import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetResponseDataToNetRespondBean;

/**
 * 负责将RequestDomainBean和RespondBean做桥梁
 *
 */
public final class RoleChangedDomainBeanHelper implements IDomainBeanHelper<SylatorRoleChangedRequestBean, SylatorRoleChangedRespondBean> {

	@Override
	public IParseNetRequestDomainBeanToDataDictionary<SylatorRoleChangedRequestBean> parseNetRequestDomainBeanToDataDictionaryFunction() {
		return new RoleChangedParseNetRequestDomainBeanToDD();
	}

	@Override
	public IParseNetResponseDataToNetRespondBean<SylatorRoleChangedRespondBean> parseNetResponseDataToNetRespondBeanFunction() {
		return new RoleChangedParseNetResponseDataToNetRespondBean();
	}

	@Override
	public String specialUrlPath(SylatorRoleChangedRequestBean netRequestBean) {
		// The request bean is not read, so every role change goes to the same configured URL
		// whatever its contents.
		return URLConfigForSylator.roleLevelChangedUrl;
	}

	@Override
	public String httpRequestMethod() {
		return "POST";
	}

}
