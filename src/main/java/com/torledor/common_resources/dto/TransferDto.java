/*
 * Result of placing a transfer order: the order's request id, the transfer record id and the
 * checkout token. All three are Strings with plain getters and setters, and each is null until
 * set.
 */
package com.torledor.common_resources.dto;

/**
 * 转账下单：订单requestId、转账记录id和钱包收银台token
 */
public class TransferDto {

    private String requestId;
    private String transferRecordId;
    private String token;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getTransferRecordId() {
        return transferRecordId;
    }

    public void setTransferRecordId(String transferRecordId) {
        this.transferRecordId = transferRecordId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
