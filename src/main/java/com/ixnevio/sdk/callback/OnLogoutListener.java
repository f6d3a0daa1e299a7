package com.ixnevio.sdk.callback;

/**
 * Callback that receives the integer outcome of a logout attempt.
 */
public interface OnLogoutListener {
	/**
	 * 注销结果回调
	 * @param result 注销结果
	 **/
	void OnLogout(int result);
}
