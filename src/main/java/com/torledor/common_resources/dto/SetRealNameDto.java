/*
 * Result of real-name setup: the wallet id and a secret key, both Strings with plain getters and
 * setters and no checks.
 */
package com.torledor.common_resources.dto;

/**
 * 实名认证开通钱包：钱包id（walletId）和secretKey
 */
public class SetRealNameDto {

    private String walletId;
    private String secretKey;

    public String getWalletId() {
        return walletId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }
}
