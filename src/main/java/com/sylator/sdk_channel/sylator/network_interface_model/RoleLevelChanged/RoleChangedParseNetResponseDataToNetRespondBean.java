/*
 * Produces the role-level-changed result without reading the reply: any netRespondData, null
 * included, yields a new empty SylatorRoleChangedRespondBean, and nothing is thrown here.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.RoleLevelChanged;

import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetResponseDataToNetRespondBean;
import com.sylator.simple_network_engine.error_bean.SylatorException;

/**
 * 解析结果到Bean
 *
 */
public final class RoleChangedParseNetResponseDataToNetRespondBean
		implements
		IParseNetResponseDataToNetRespondBean<SylatorRoleChangedRespondBean> {

	@Override
	public SylatorRoleChangedRespondBean parseNetResponseDataToNetRespondBean(
			Object netRespondData) throws SylatorException {
		//无respond
		return new SylatorRoleChangedRespondBean();
	}

}
