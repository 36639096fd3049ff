/*
 * Carries a transfer's detail: the payee id, a status code, the remark, the creation and
 * completion times, and the amount. All are Strings with plain getters and setters.
 */
package com.torledor.common_resources.dto;

/**
 * 转账详情：收款人id、status "3"待收款"4"已收款"5"已退还"6"超时退还、说明、转账时间、完成时间及金额（元）
 */
public class TransferPageDto {

    private String toUserId;
    /**
     * The class note lists the text codes "3" to "6", and nothing here checks them. completeTime
     * is set on its own, so it can be null whatever the status is.
     */
    private String status;
    private String remark;
    private String createTime;
    private String completeTime;
    private String amount;

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
