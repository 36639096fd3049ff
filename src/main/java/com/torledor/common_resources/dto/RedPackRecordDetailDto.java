/*
 * Carries the detail of one red packet record as six Strings with plain getters and setters: the
 * amount, the packet number, flags for income and return state, the time and the other party's
 * name. Nothing is parsed or checked, so each field is null until set.
 */
package com.torledor.common_resources.dto;

/**
 * 红包记录详情：金额、红包编号、isIncome "1"收入、退回状态returnStatus、时间及对方名称
 */
public class RedPackRecordDetailDto {

    private String amount;
    private String redNo;
    private String isIncome;
    /**
     * The class note gives no values here. RedPackRecordsDto lists "1" none, "2" part and "3" full
     * returned for its field of the same name.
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

    public String getRedNo() {
        return redNo;
    }

    public void setRedNo(String redNo) {
        this.redNo = redNo;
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
