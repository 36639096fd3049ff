/*
 * One row of a top-up record list: id, time, amount and status, all Strings with plain getters and
 * setters.
 */
package com.torledor.common_resources.dto;

/**
 * 充值记录：记录id、时间、金额及状态status（见RechargeRecordsEnum）
 */
public class RechargeRecordsDto {

    private String id;
    private String createTime;
    private String amount;
    /**
     * Stored as raw text. Nothing here maps it to an enum constant or checks it, so an unknown or
     * null code passes through unchanged.
     */
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
