/*
 * Payment result handed back to the game, built on SylatorBaseModel. Goods id, count, platform and
 * partner order ids and transaction id are fixed at construction. The receipt is set afterwards.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.native_pay;

import com.sylator.platform_sdk.SylatorBaseModel;

/**
 * 充值完成后回调给游戏的数据<Bean>
 */
public final class SylatorNativePayRespondBean extends SylatorBaseModel {
    private final String goodsId;
    private final String count;
    private final String sylatorOrderID;
    private final String partenerOrderID;
    private final String transactionId;
    /**
     * Not final and not set by the constructor, so it stays null until setTransactionReceipt runs;
     * toString prints null before then.
     */
    private String transactionReceipt;

    public SylatorNativePayRespondBean(String goodsId, String count, String sylatorOrderID, String partenerOrderID,
                                       String transactionId) {
        this.goodsId = goodsId;
        this.count = count;
        this.sylatorOrderID = sylatorOrderID;
        this.partenerOrderID = partenerOrderID;
        this.transactionId = transactionId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getCount() {
        return count;
    }

    public String getSylatorOrderID() {
        return sylatorOrderID;
    }

    public String getPartenerOrderID() {
        return partenerOrderID;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getTransactionReceipt() {
        return transactionReceipt;
    }

    /**
     * May be called more than once; the last value wins.
     */
    public void setTransactionReceipt(String transactionReceipt) {
        this.transactionReceipt = transactionReceipt;
    }

    @Override
    public String toString() {
        return "SylatorNativePayRespondBean [goodsId=" + goodsId + ", count=" + count + ", sylatorOrderID="
                + sylatorOrderID + ", partenerOrderID=" + partenerOrderID + ", transactionId=" + transactionId
                + ", transactionReceipt=" + transactionReceipt + "]";
    }
}
