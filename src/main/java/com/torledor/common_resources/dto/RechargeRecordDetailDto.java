/*
 * Carries the detail of one top-up record as five Strings with plain getters and setters. There is
 * no constructor and no check, so each field is null until set, and the amount and time stay as
 * text.
 */
package com.torledor.common_resources.dto;

/**
 * 充值记录详情：金额、订单号、支付流水号、时间及来源
 */
public class RechargeRecordDetailDto {

    private String amount;
    private String orderNo;
    private String payNo;
    private String createTime;
    private String source;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPayNo() {
        return payNo;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
