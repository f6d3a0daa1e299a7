package com.ixnevio.sdk.callback;

/**
 * Callback that receives the integer outcome of a registration attempt.
 */
public interface OnRegisterListener {
	/**
	 * 注册结果回调
	 * @param result 注册结果
	 **/
	void OnRegistered(int result);
}
