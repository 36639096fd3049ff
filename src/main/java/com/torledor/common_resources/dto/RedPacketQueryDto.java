/*
 * Holds only the order status from a red packet payment query, kept as the raw text code.
 */
package com.torledor.common_resources.dto;

/**
 * 发红包订单查询：orderStatus "SEND"已支付、"PROCESS"处理中
 */
public class RedPacketQueryDto {

    private String orderStatus;

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }
}
