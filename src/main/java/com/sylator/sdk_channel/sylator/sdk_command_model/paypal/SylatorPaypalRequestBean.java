/*
 * Serializable request for a payment through this channel; RechargeActivity builds it from the
 * native-pay request. The order ID, goods name and server ID are fixed at construction, while
 * goods id, currency, price and extra parameters are set afterwards. sylatorOrderID stays null
 * until setSylatorOrderID is called. toString lists every field for logging.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.paypal;

import java.io.Serializable;

public class SylatorPaypalRequestBean implements Serializable {
    /**
     * A fixed serial version lets serialized instances keep reading back across compatible changes
     * to the class.
     */
    private static final long serialVersionUID = 44592737653096604L;
    private String partenerOrderID;
    private String goodsName;
    private String serverID;

    private String goodsId;
    private String currency;
    /**
     * Price is kept as a string and passed through by this class without parsing.
     */
    private String price;
    private String extraParameters;
    private String sylatorOrderID;

    public SylatorPaypalRequestBean(String partenerOrderID, String goodsName, String serverID) {
        // All optional fields start null until their setters run.
        super();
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

    public String getSylatorOrderID() {
        return sylatorOrderID;
    }

    public void setSylatorOrderID(String sylatorOrderID) {
        this.sylatorOrderID = sylatorOrderID;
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
        return "SylatorPaypalRequestBean [partenerOrderID=" + partenerOrderID + ", goodsName=" + goodsName
                + ", serverID=" + serverID + ", goodsId=" + goodsId + ", currency=" + currency + ", price=" + price
                + ", sylatorOrderID=" + sylatorOrderID + ", extraParameters=" + extraParameters + "]";
    }
}
