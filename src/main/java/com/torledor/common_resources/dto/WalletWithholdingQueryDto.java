/*
 * Carries the result of a withdrawal order query, keeping the amount as fen in a string, so
 * "20000" means 200 yuan, next to the status text.
 */
package com.torledor.common_resources.dto;

/**
 * 提现订单查询：amount单位为分，orderStatus "SUCCESS"成功、"PROCESS"处理中
 */
public class WalletWithholdingQueryDto {

    private String amount;
    private String orderStatus;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }
}
