package com.ixnevio.sdk.callback;

/**
 * Callback that receives the integer outcome of a login attempt.
 */
public interface OnLoginListener {
	/**
	 * 登陆结果回调
	 * @param result 登陆结果
	 **/
	void OnLogined(int result);
}
