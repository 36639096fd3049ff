/*
 * Holds the withdrawal rules as strings: an allowed time window, a daily count and per-order
 * limits. A check such as min <= amount <= max therefore needs the values parsed first.
 */
package com.torledor.common_resources.dto;

/**
 * 提现配置：提现时间段startTime-endTime、每日笔数withdrawalTime、单笔最低minLimit和最高maxLimit（元）、手续费serviceCharge
 */
public class WithdrawalSettingsDto {

    /**
     * startTime and endTime are kept as text, in whatever format the sender used.
     */
    private String startTime;
    private String endTime;
    /**
     * Despite its name, withdrawalTime holds the daily number of withdrawals, as the class comment
     * says, not a time of day.
     */
    private String withdrawalTime;
    private String minLimit;
    private String maxLimit;
    private String serviceCharge;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getWithdrawalTime() {
        return withdrawalTime;
    }

    public void setWithdrawalTime(String withdrawalTime) {
        this.withdrawalTime = withdrawalTime;
    }

    public String getMinLimit() {
        return minLimit;
    }

    public void setMinLimit(String minLimit) {
        this.minLimit = minLimit;
    }

    public String getMaxLimit() {
        return maxLimit;
    }

    public void setMaxLimit(String maxLimit) {
        this.maxLimit = maxLimit;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }
}
