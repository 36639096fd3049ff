/*
 * Result of placing a top-up order: the order's request id and the checkout token for the wallet,
 * both Strings with no checks.
 */
package com.torledor.common_resources.dto;

/**
 * 充值下单：订单requestId和钱包收银台token
 */
public class RechargeDto {

    private String requestId;
    private String token;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
