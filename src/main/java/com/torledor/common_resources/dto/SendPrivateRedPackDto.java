/*
 * Result of placing a one-to-one red packet order: the packet id, the request id and the checkout
 * token as three Strings. It has the same fields as SendGroupRedPackDto, but the two types are
 * unrelated.
 */
package com.torledor.common_resources.dto;

/**
 * 发单聊红包下单：红包id、订单requestId和钱包收银台token
 */
public class SendPrivateRedPackDto {

    private String redPackageId;
    private String requestId;
    private String token;

    public String getRedPackageId() {
        return redPackageId;
    }

    public void setRedPackageId(String redPackageId) {
        this.redPackageId = redPackageId;
    }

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
