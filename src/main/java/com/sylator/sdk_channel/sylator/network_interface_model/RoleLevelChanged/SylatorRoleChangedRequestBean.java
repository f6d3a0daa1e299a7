/*
 * Holds the role's server id, role id and level, set once in the constructor and read by the
 * request parser to build the colon-joined userdata value.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.RoleLevelChanged;

public final class SylatorRoleChangedRequestBean {
	private String serverId;
	private String roleId;
	private int level;	
	public SylatorRoleChangedRequestBean(String serverId,String roleId,int level) {
		this.serverId=serverId;
		this.roleId=roleId;
		this.level=level;
	}
	
	@Override
	public String toString() {
		// The level is not included in this text.
		return "SylatorRoleChangedRequestBean [serverID=" + serverId + ", roleId=" + roleId
				+ "]";
	}
	public String getServerId() {
		return serverId;
	}
	public String getRoleId() {
		return roleId;
	}
	public int getLevel(){
		return level;
	}	
}
