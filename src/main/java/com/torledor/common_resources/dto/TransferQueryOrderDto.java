/*
 * Holds a transfer order query result. Unlike TransferPageDto, whose amount is in yuan, this
 * amount is in fen, so "1000" here corresponds to 10.00 there.
 */
package com.torledor.common_resources.dto;

/**
 * 转账订单查询：orderStatus "SEND"已支付、"PROCESS"处理中，amount单位为分
 */
public class TransferQueryOrderDto {

    private String orderStatus;
    private String amount;

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
