/*
 * Mutable holder for a VNPT card charge request, made of seven strings: productId, uid, token,
 * seri, mathe, MNCC and platformOrderID. They are set together by the constructor and can each be
 * changed through its own setter. The field names match the constants in
 * VNPTCardChargeDatabaseFieldsConstant.RequestBean one for one.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.VNPTCardCharge;

/**
 * VNPT卡充值接口请求bean
 */
public final class SylatorVNPTCardChargeRequestBean {
    private String productId;
    private String uid;
    private String token;
    private String seri;
    private String mathe;
    private String MNCC;
    private String platformOrderID;


    /**
     * All seven parameters are Strings, so the argument order is the only guard: a swapped pair
     * still compiles. No value is checked here.
     */
    public SylatorVNPTCardChargeRequestBean(String productId, String uid, String token, String seri, String mathe, String MNCC,String platformOrderID) {
        this.productId = productId;
        this.uid = uid;
        this.token = token;
        this.seri = seri;
        this.mathe = mathe;
        this.MNCC = MNCC;
        this.platformOrderID = platformOrderID;
    }

    /**
     * platformOrderID is left out of this text form, so log output built from toString shows six
     * of the seven fields.
     */
    @Override
    public String toString() {
        return "SylatorUPayCardChargeRequestBean [" +
                "productId=" + productId +
                ", uid=" + uid +
                ", token=" + token +
                ", seri=" + seri +
                ", mathe=" + mathe +
                "[MNCC=" + MNCC +
                "]";
    }

    public String getProductId() {
        return productId;
    }

    /**
     * The setters let a bean be adjusted after construction, unlike the user-verify request bean,
     * whose fields are final.
     */
    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSeri() {
        return seri;
    }

    public void setSeri(String seri) {
        this.seri = seri;
    }

    public String getMathe() {
        return mathe;
    }

    public void setMathe(String mathe) {
        this.mathe = mathe;
    }

    public String getMNCC() {
        return MNCC;
    }

    public void setMNCC(String MNCC) {
        this.MNCC = MNCC;
    }

    public String getPlatformOrderID() {
        return platformOrderID;
    }

    public void setPlatformOrderID(String platformOrderID) {
        this.platformOrderID = platformOrderID;
    }
}
