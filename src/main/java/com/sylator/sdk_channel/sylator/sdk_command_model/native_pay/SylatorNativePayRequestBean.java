/*
 * Serializable holder of the parameters a payment request takes: account, goods name and id,
 * price, server id, partner order id, currency, and an extra-parameters string passed through. The
 * constructor sets every field once, and the class reads them back only through getters.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.native_pay;

import java.io.Serializable;

/**
 * 统一充值界面接受的参数<Bean>
 */
public class SylatorNativePayRequestBean implements Serializable {
    /**
     * Fixed serialization id; instances serialized under it stay readable while the field set is
     * unchanged.
     */
    private static final long serialVersionUID = 44592737653096604L;

    private String account;          // 用户账号
    private String goodsName;        // 商品名称
    private String price;            // 价格
    private String serverID;         // 服务器编号
    private String partenerOrderID;  // 合作方订单号
    private String goodsId;          // 商品ID
    private String currency;         // 货币代码
    private String extraParameters;  // 附加参数(透传)

    /**
     * All eight values are stored as given. Price stays a string, and nothing is validated or
     * converted here.
     */
    public SylatorNativePayRequestBean(String account, String goodsName, String price, String serverID,
                                       String partenerOrderID, String goodsId, String currency, String extraParameters) {
        this.account = account;
        this.goodsName = goodsName;
        this.price = price;
        this.serverID = serverID;
        this.partenerOrderID = partenerOrderID;
        this.goodsId = goodsId;
        this.currency = currency;
        this.extraParameters = extraParameters;
    }

    public String getAccount() {
        return account;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getPrice() {
        return price;
    }

    public String getServerID() {
        return serverID;
    }

    public String getPartenerOrderID() {
        return partenerOrderID;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getCurrency() {
        return currency;
    }

    public String getExtraParameters() {
        return extraParameters;
    }

    @Override
    public String toString() {
        // Prints every field, including account and extraParameters.
        return "SylatorNativePayRequestBean [account=" + account + ", goodsName=" + goodsName + ", price=" + price
                + ", serverID=" + serverID + ", partenerOrderID=" + partenerOrderID + ", goodsId=" + goodsId
                + ", currency=" + currency + ", extraParameters=" + extraParameters + "]";
    }
}
