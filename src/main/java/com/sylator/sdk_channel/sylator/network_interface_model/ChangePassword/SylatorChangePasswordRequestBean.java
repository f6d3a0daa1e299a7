/*
 * Immutable holder for the old and new password of a change request; toString leaves out both
 * passwords, so logging the bean prints neither.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.ChangePassword;

/**
 * 修改密码接口请求bean (用户名取当前登录用户)
 */
public final class SylatorChangePasswordRequestBean {

	private final String oldpassword;
	private final String newpassword;

	public SylatorChangePasswordRequestBean(String oldpassword, String newpassword) {
		this.oldpassword = oldpassword;
		this.newpassword = newpassword;
	}

	public String getOldpassword() {
		return oldpassword;
	}

	public String getNewpassword() {
		return newpassword;
	}

	@Override
	public String toString() {
		return "SylatorChangePasswordRequestBean []";
	}
}
