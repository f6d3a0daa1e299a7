/*
 * Stand-in for the Facebook Android SDK's com.facebook.AccessToken (called members only).
 */
package com.facebook;

public final class AccessToken {

	private final String token;
	private final String applicationId;
	private final String userId;

	public AccessToken(String accessToken, String applicationId, String userId) {
		this.token = accessToken;
		this.applicationId = applicationId;
		this.userId = userId;
	}

	public String getUserId() {
		return userId;
	}

	public String getApplicationId() {
		return applicationId;
	}

	// 同真实SDK: toString不带出token本身
	@Override
	public String toString() {
		return "{AccessToken token:" + (token == null ? "null" : "ACCESS_TOKEN_REMOVED") + " permissions:[]}";
	}
}
