/*
 * Carries the order fields the game supplies for an order-signature request: four required values
 * set once in the constructor and an optional extraParameters set afterwards. No checks happen
 * here; emptiness is checked when the converter builds the request map, and the user id and name
 * are added there from the login info.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.GetOrderSignature;

public final class SylatorGetOrderSignatureRequestBean {

	// 渠道
	private String channel;
	// 游戏订单号
	private String partenerOrderID;
	// 商品名称
	private String goodsName;
	// 区服ID
	private String serverID;
	/**
	 * Stays null unless setExtraParameters is called; a null or empty value keeps the key out of
	 * the request.
	 */
	private String extraParameters;

	public SylatorGetOrderSignatureRequestBean(String channel,
			String partenerOrderID, String goodsName, String serverID) {
		this.channel = channel;
		this.partenerOrderID = partenerOrderID;
		this.goodsName = goodsName;
		this.serverID = serverID;
	}

	@Override
	public String toString() {
		return "SylatorGetOrderSignatureRequestBean [channel=" + channel
				+ ", partenerOrderID=" + partenerOrderID + ", goodsName="
				+ goodsName + ", serverID=" + serverID + ", extraParameters="
				+ extraParameters + "]";
	}

	public String getChannel() {
		return channel;
	}

	public String getPartenerOrderID() {
		return partenerOrderID;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getServerID() {
		return serverID;
	}

	public String getExtraParameters() {
		return extraParameters;
	}

	/**
	 * @param extraParameters
	 *            其它扩展参数，为空时不随请求发送
	 */
	public void setExtraParameters(String extraParameters) {
		this.extraParameters = extraParameters;
	}
}
