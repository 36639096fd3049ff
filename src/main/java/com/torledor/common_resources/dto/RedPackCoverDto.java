/*
 * Carries what a red packet's cover shows: the sender's details and remark, plus separate String
 * codes for expiry, for whether the packet is used up, and for whether the current user already
 * took it, with the amount they got. It has plain getters and setters only, so all eight fields
 * are null until set.
 */
package com.torledor.common_resources.dto;

/**
 * 红包封面：发红包人头像、昵称、id，备注，isExpire "1"已过期，
 * redPackStatus "2"已领完，status "0"表示我已领取（amount为领到的金额）
 */
public class RedPackCoverDto {

    private String avatar;
    private String nickname;
    private String remark;
    private String isExpire;
    private String redPackStatus;
    /**
     * This is separate from redPackStatus and records the current user's own take. Its "taken"
     * value is "0", not the "2" that PrivateRedPackDetailDto uses for its status.
     */
    private String status;
    private String amount;
    private String userId;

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

    public String getIsExpire() {
        return isExpire;
    }

    public void setIsExpire(String isExpire) {
        this.isExpire = isExpire;
    }

    public String getRedPackStatus() {
        return redPackStatus;
    }

    public void setRedPackStatus(String redPackStatus) {
        this.redPackStatus = redPackStatus;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
