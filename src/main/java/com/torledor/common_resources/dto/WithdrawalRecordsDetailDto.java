/*
 * Holds the fields that one withdrawal record's detail view shows, all as plain strings with no
 * parsing or checks. Formatting the times, the amount and the fee is left to the code that fills
 * or shows them.
 */
package com.torledor.common_resources.dto;

/**
 * 提现记录详情：金额、订单号、状态、申请时间、到账时间、支付流水号、手续费及银行名称
 */
public class WithdrawalRecordsDetailDto {

    /**
     * Stored as text, so any arithmetic on the amount or the fee needs an explicit parse first.
     */
    private String amount;
    private String orderNo;
    private String status;
    private String createTime;
    private String finishTime;
    /**
     * Payment serial number, kept apart from orderNo; neither one is checked or formatted here.
     */
    private String payNo;
    private String serviceCharge;
    private String bankName;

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getPayNo() {
        return payNo;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
