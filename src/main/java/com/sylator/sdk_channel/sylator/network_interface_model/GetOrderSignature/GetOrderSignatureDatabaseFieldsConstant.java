/*
 * Names the keys for the order-signature request map and for the fields read from the reply's data
 * object; each constant's name() is the exact key, so renaming a constant changes what is sent or
 * read.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.GetOrderSignature;

final class GetOrderSignatureDatabaseFieldsConstant {

	private GetOrderSignatureDatabaseFieldsConstant() {
	}

	/**
	 * 请求bean要设置的参数
	 */
	public static enum RequestBean {
		/**
		 * 渠道
		 */
		channel,
		/**
		 * 游戏订单号
		 */
		partenerOrderID,
		/**
		 * 商品名称
		 */
		goodsName,
		/**
		 * 用户id
		 */
		uid,
		/**
		 * 用户名
		 */
		uname,
		/**
		 * 区服ID
		 */
		serverID,
		/**
		 * 其它支持扩展参数
		 */
		extraParameters,
	}

	/**
	 * 响应bean接收的参数
	 */
	public static enum RespondBean {

		/**
		 * 易游订单号
		 */
		sylatorOrderID,
		/**
		 * 支付参数
		 */
		payParams
	}
}
