/*
 * Holds the parameters of a pay-by-Easy2Pay request as a serializable bean of eight string fields.
 * The constructor sets three identifying values once. The order ID, currency, price, goods ID and
 * pass-through extra parameters are filled in afterwards through setters.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.mol_payByEasy2Pay;

import java.io.Serializable;

/**
 * PayByEasy2Pay接受的参数<Bean>
 * */
public class SylatorMolEasy2PayRequestBean implements Serializable {

	/**
	 * Fixed version for Java serialization; changing it makes instances serialized before the
	 * change fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 44592737653096604L;

	private String			  extraParameters;				// 附加参数(透传)

	private String 			  sylatorOrderID;				// EA-Box订单号

	private String 			  currency;		 				// 货币代码

	private String 			  price;		 				// 价格

	private String 			  goodsId;		 				// 商品ID

	private String 			  partenerOrderID; 				// 合作方订单号 

	private String			  goodsName; 					// SDK/接口定义的支付名称 

	private String			  serverID;						// SDK/接口定义的服务器编号 
	
	/** @param serverID  SDK/接口定义的服务器编号
	 *  @param partenerOrderID  合作方订单号 
	 * 	@param goodsName SDK/接口定义的支付名称 
	 * */
	public SylatorMolEasy2PayRequestBean(String partenerOrderID, String goodsName, String serverID) {

		// The partner order ID, goods name and server ID are set only here and have no setters, so
		// they stay fixed. The other five fields are null until their setters run.
		this.partenerOrderID = partenerOrderID;
		this.goodsName = goodsName;
		this.serverID = serverID;
	}

	public String getExtraParameters() {
		return extraParameters;
	}

	public void setExtraParameters(String extraParameters) {
		this.extraParameters = extraParameters;
	}

	public String getSylatorOrderID() {
		return sylatorOrderID;
	}

	public void setSylatorOrderID(String sylatorOrderID) {
		this.sylatorOrderID = sylatorOrderID;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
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
	
	@Override
	public String toString() {
		// Lists all eight fields; any field not yet set prints as the text null, because string
		// concatenation renders a null reference that way.
		return "SylatorMolEasy2PayRequestBean [partenerOrderID="
				+ partenerOrderID + ", goodsName=" + goodsName + ", serverID="
				+ serverID + ", goodsId=" + goodsId + ", currency=" + currency
				+ ", price=" + price + ", sylatorOrderID=" + sylatorOrderID
				+ ", extraParameters=" + extraParameters + "]";
	}

}
