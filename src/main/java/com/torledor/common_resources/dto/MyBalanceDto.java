/*
 * Single-field bean. The balance is held as text, so it must be parsed before any arithmetic.
 */
package com.torledor.common_resources.dto;

/**
 * 钱包余额balance（元）
 */
public class MyBalanceDto {

    private String balance;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
