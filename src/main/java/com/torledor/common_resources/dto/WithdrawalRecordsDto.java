/*
 * Holds one row of the withdrawal record list: id, bank, card number, time, status code and
 * amount, all as strings filled in from outside.
 */
package com.torledor.common_resources.dto;

/**
 * 提现记录：记录id、银行名称、卡号、时间、status "2"处理中"3"已到账"5"失败、金额
 */
public class WithdrawalRecordsDto {

    private String id;
    private String bankName;
    /**
     * The card number is stored exactly as given; this class does no masking.
     */
    private String cardNumber;
    private String createTime;
    /**
     * A string code compared as text, e.g. "3" for arrived; this class gives no meaning to any
     * other code.
     */
    private String status;
    private String amount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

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
