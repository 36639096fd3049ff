/*
 * Carries the detail of one transfer record as six Strings with plain getters and setters: the
 * amount, the transfer number, flags for income and return state, the time and the other party's
 * name.
 */
package com.torledor.common_resources.dto;

/**
 * 转账记录详情：金额、转账单号、isIncome "1"转入、returnStatus "2"已退回、时间及对方名称
 */
public class TransferRecordsDetailDto {

    private String amount;
    private String transNo;
    private String isIncome;
    /**
     * This class note gives "2" as returned, and TransferRecordsDto's note adds "1" as not
     * returned. Neither class checks the value.
     */
    private String returnStatus;
    private String createTime;
    private String name;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTransNo() {
        return transNo;
    }

    public void setTransNo(String transNo) {
        this.transNo = transNo;
    }

    public String getIsIncome() {
        return isIncome;
    }

    public void setIsIncome(String isIncome) {
        this.isIncome = isIncome;
    }

    public String getReturnStatus() {
        return returnStatus;
    }

    public void setReturnStatus(String returnStatus) {
        this.returnStatus = returnStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
