/*
 * Immutable, Serializable record of one completed payment: the platform user, the transaction
 * receipt and id, goods and count, the platform and partner order numbers, and price and currency,
 * all as strings. PaymentCallBackParseNetRequestDomainBeanToDD reads it through the getters and
 * checks four of these fields.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.paymentCallBack;

import java.io.Serializable;

/**
 * 充值成功上报接口请求bean<br>
 * 上报失败时会被保存到设备上, 稍后重新上报
 */
public final class SylatorPaymentCallBackRequestBean implements Serializable {

	/**
	 * Fixed serialization id; changing it makes instances serialized before the change unreadable.
	 */
	private static final long serialVersionUID = 5372049146204587741L;

	// 平台用户id
	private final String uid;
	// 平台用户名
	private final String uname;
	// 交易凭据
	private final String transactionReceipt;
	// 交易id
	private final String transactionId;
	// 商品id
	private final String goodsId;
	// 商品数量
	private final String count;
	// 平台订单号
	private final String platformOrderID;
	// 游戏订单号
	private final String partnerOrderID;
	// 金额
	private final String price;
	// 币种
	private final String currency;

	/**
	 * Arguments follow the field order and are stored unchecked; the parser later rejects an empty
	 * uid, uname, transactionId or platformOrderID.
	 */
	public SylatorPaymentCallBackRequestBean(String uid, String uname, String transactionReceipt, String transactionId,
			String goodsId, String count, String platformOrderID, String partnerOrderID, String price, String currency) {
		this.uid = uid;
		this.uname = uname;
		this.transactionReceipt = transactionReceipt;
		this.transactionId = transactionId;
		this.goodsId = goodsId;
		this.count = count;
		this.platformOrderID = platformOrderID;
		this.partnerOrderID = partnerOrderID;
		this.price = price;
		this.currency = currency;
	}

	public String getUid() {
		return uid;
	}

	public String getUname() {
		return uname;
	}

	public String getTransactionReceipt() {
		return transactionReceipt;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public String getCount() {
		return count;
	}

	public String getPlatformOrderID() {
		return platformOrderID;
	}

	public String getPartnerOrderID() {
		return partnerOrderID;
	}

	public String getPrice() {
		return price;
	}

	public String getCurrency() {
		return currency;
	}

	@Override
	public String toString() {
		// Omits transactionReceipt, so logging the bean does not print the receipt.
		return "SylatorPaymentCallBackRequestBean [uid=" + uid + ", uname=" + uname + ", transactionId=" + transactionId
				+ ", goodsId=" + goodsId + ", count=" + count + ", platformOrderID=" + platformOrderID
				+ ", partnerOrderID=" + partnerOrderID + ", price=" + price + ", currency=" + currency + "]";
	}
}
