/*
 * Holds the three user-supplied values for binding a trial account to a formal account: formal
 * username, formal password and email. They are set once in the constructor and only read
 * afterwards. The request parser validates them and turns them into the POST parameter map.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.TryGameUserBind;

/**
 * url 所需提交的数据(数据实体类)<br>
 */
public final class SylatorTryGameUserBindRequestBean {
	private String formalUsername;
	private String formalPassword;
	private String email;

	/**
	 * Parameter order is username, password, then email, so a call that swaps two strings compiles
	 * but fills the wrong field.
	 */
	public SylatorTryGameUserBindRequestBean(String formalUsername,
											   String formalPassword,
											   String email) {
		this.formalUsername = formalUsername;
		this.formalPassword = formalPassword;
		this.email = email;
	}

	public String getFormalUsername() {
		return formalUsername;
	}

	public String getFormalPassword() {
		return formalPassword;
	}

	public String getEmail() {
		return email;
	}

	@Override
	public String toString() {
		return "TryGameUserBindRequestBean [formalUsername="
				+ formalUsername + ", formalPassword=" + formalPassword
				+ ", email=" + email + "]";
	}
}
