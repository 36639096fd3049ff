/*
 * Pairs an order's requestId with the wallet checkout token for placing a withdrawal; both are
 * plain strings and nothing is checked when they are set.
 */
package com.torledor.common_resources.dto;

/**
 * 提现下单：订单requestId和钱包收银台token
 */
public class WithdrawalDto {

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
