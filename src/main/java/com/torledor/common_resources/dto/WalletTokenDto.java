/*
 * Holds a single token string, read and written through one getter and setter pair.
 */
package com.torledor.common_resources.dto;

/**
 * 钱包页面（银行卡、安全设置）的token
 */
public class WalletTokenDto {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
