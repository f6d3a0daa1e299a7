/*
 * Enum names here serve as form keys for the role-level-changed request; the response enum is
 * empty because the response parser reads no fields.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.RoleLevelChanged;

final class RoleChangedFieldsConstant {

	private RoleChangedFieldsConstant(){}
	/**
	 * @see SylatorRoleChangedRequestBean
	 *
	 */
	public static enum RequestBean{
		productId,
		userid,
		username,
		token,
		userdata
	}
	
	/**
	 * @see SylatorRoleChangedRespondBean
	 *
	 */
	public static enum RespondBean{
	}
}
