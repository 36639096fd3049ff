package com.fenretix.sdk.wepay.net.bean;

/**
 * 钱包业务类型，调用方以name()传给WalletPay.evoke
 */
public enum AuthType {
    /** 发红包 */
    REDPACKET,
    /** 转账 */
    TRANSFER,
    /** 充值 */
    RECHARGE,
    /** 提现 */
    WITHHOLDING,
    /** 实名认证（人脸核验） */
    AUTO_CHECK_CER,
    /** 钱包安全设置页 */
    ACCESS_SAFETY,
    /** 银行卡管理页 */
    ACCESS_CARDlIST
}
