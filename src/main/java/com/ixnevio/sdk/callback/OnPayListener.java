package com.ixnevio.sdk.callback;

/**
 * Callback that receives the payment outcome and the order number it refers to.
 */
public interface OnPayListener {
	/**
	 * 支付结果回调
	 * @param result 支付结果
	 * @param order 本次支付的订单号
	 **/
	void OnPayed(int result, String order);
}
