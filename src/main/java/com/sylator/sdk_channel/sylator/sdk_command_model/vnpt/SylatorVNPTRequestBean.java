/*
 * Carries the caller's purchase details for a VNPT card payment. The partner order ID, goods name
 * and server ID are fixed by the constructor and have no setters. Goods ID, currency, price and
 * extra parameters are optional and set afterwards. VNPTCommand reads it to request an order
 * signature, and VNPTPayActivity reads it again to build the success response.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.vnpt;

import java.io.Serializable;

/**
 * < VNPT支付 请求Bean>
 */
public class SylatorVNPTRequestBean implements Serializable {

    /**序列化ID*/
    private static final long serialVersionUID = 44592737653096604L;
    
    /**接入方生成的订单ID*/
    private String partenerOrderID;
    
    /**要购买商品的名字*/
    private String goodsName;
    
    /**服务器ID*/
    private String serverID;
    
    /**商品ID*/
    private String goodsId;
    
    /**货币类型*/
    private String currency;
    
    /**要购买商品的价格*/
    private String price;
    
    /**扩展参数字段*/
    private String extraParameters;
    
    /**
     * Only these three values are required up front; the other four fields stay null until their
     * setters are called.
     */
    public SylatorVNPTRequestBean(String partenerOrderID, String goodsName,String serverID){
        this.partenerOrderID = partenerOrderID;
        this.goodsName = goodsName;
        this.serverID = serverID;
    }
    
    /**
     * VNPTCommand copies this value onto the order-signature request, because that request's
     * constructor does not take it.
     */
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

    /**
     * VNPTPayActivity puts this into both the payment callback bean and the success response, so
     * it is null there unless setGoodsId was called first.
     */
    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * Passed to the order-signature request and echoed in the payment callback, linking the
     * caller's order to the platform order.
     */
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
        return "SylatorUPayRequestBean ["
                + "partenerOrderID=" + partenerOrderID 
                + ", goodsName=" + goodsName
                + ", serverID=" + serverID
                + ", goodsId=" + goodsId
                + ", currency=" + currency 
                + ", price=" + price 
                + ", extraParameters=" + extraParameters + "]";
    }

}
