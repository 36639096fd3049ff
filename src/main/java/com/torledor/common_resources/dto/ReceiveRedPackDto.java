/*
 * Result of taking a red packet: a String status code and the amount received, both kept as text,
 * with plain getters and setters and no checks.
 */
package com.torledor.common_resources.dto;

/**
 * 领取红包结果：status "1"领取成功，amount为领到的金额
 */
public class ReceiveRedPackDto {

    private String status;
    private String amount;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
