/*
 * Carries the detail of a one-to-one red packet: the sender's side, the packet's state and total,
 * and the receiver's side with the amount and time they got. All eleven fields are Strings with
 * plain getters and setters, no constructor and no checks. Every field starts null, and amounts,
 * times and flags arrive as text that callers must parse or compare as strings.
 */
package com.torledor.common_resources.dto;

/**
 * 单聊红包详情：发红包人的头像、昵称、id，备注，status "2"已领取，totalAmount红包金额，
 * 领取人头像、昵称、领取金额amount和时间goTime，isExpire "1"已过期
 */
public class PrivateRedPackDetailDto {

    private String avatar;
    private String nickname;
    private String remark;
    private String userId;
    /**
     * Held as a string code, so a check for "taken" has to match the text "2". A null status
     * matches no code.
     */
    private String status;
    private String totalAmount;
    private String toUserAvatar;
    private String toUserNickname;
    /**
     * This is the receiver's amount, kept apart from totalAmount. Both are text, so no rounding or
     * unit is applied here.
     */
    private String amount;
    private String goTime;
    /**
     * Per the class note only "1" marks the packet as expired; null and any other text fall
     * outside that code.
     */
    private String isExpire;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getToUserAvatar() {
        return toUserAvatar;
    }

    public void setToUserAvatar(String toUserAvatar) {
        this.toUserAvatar = toUserAvatar;
    }

    public String getToUserNickname() {
        return toUserNickname;
    }

    public void setToUserNickname(String toUserNickname) {
        this.toUserNickname = toUserNickname;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getGoTime() {
        return goTime;
    }

    public void setGoTime(String goTime) {
        this.goTime = goTime;
    }

    public String getIsExpire() {
        return isExpire;
    }

    public void setIsExpire(String isExpire) {
        this.isExpire = isExpire;
    }
}
