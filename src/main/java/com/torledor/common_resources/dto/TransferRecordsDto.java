/*
 * One row of a transfer record list: id, the other party's name, income flag, time, return state
 * and amount. All are Strings with plain getters and setters, null until set.
 */
package com.torledor.common_resources.dto;

/**
 * 转账记录：记录id、对方名称、isIncome "1"转入、时间、returnStatus "1"未退回"2"已退回、金额
 */
public class TransferRecordsDto {

    private String id;
    private String name;
    /**
     * The flags stay as text: isIncome "1" means incoming, and anything else, including null, is
     * not that code. returnStatus is likewise matched as "1" or "2".
     */
    private String isIncome;
    private String createTime;
    private String returnStatus;
    private String amount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIsIncome() {
        return isIncome;
    }

    public void setIsIncome(String isIncome) {
        this.isIncome = isIncome;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getReturnStatus() {
        return returnStatus;
    }

    public void setReturnStatus(String returnStatus) {
        this.returnStatus = returnStatus;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
