/*
 * Immutable holder for the four values a user-verify request needs: product id, user id, username
 * and token. All four are set once through the constructor and read by the request parser, which
 * rejects the request if any of them is empty.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.UserVerify;

/**
 * 用户验证接口请求bean
 */
public final class SylatorUserVerifyRequestBean {
    private final String productId;
    private final String userId;
    private final String username;
    private final String token;

    /**
     * No value is checked here. Null or empty strings are accepted and are only rejected later,
     * when the parser builds the parameter map.
     */
    public SylatorUserVerifyRequestBean(String productId, String userId, String username, String token) {
        this.productId = productId;
        this.userId = userId;
        this.username = username;
        this.token = token;
    }

    public String getProductId() {
        return productId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "SylatorUserVerifyRequestBean [" +
                "userid=" + userId +
                ",username=" + username +
                ",token=" + token + "" +
                "productId=" + productId +
                "]";
    }
}
