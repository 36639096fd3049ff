/*
 * Carries a group red packet's detail: the sender's avatar, nickname and remark, the packet's
 * status and expiry, the amount the current user got, totals and what remains, and a list of
 * takers built from the nested LuckyListBean. Counts, amounts and the duration are Strings, so
 * sums or comparisons need parsing. No field is checked or defaulted, and the list is held by
 * reference.
 */
package com.torledor.common_resources.dto;

import java.util.List;

/**
 * 群红包详情：发红包人头像、昵称，备注，status "2"已领完，amount为我领到的金额，isExpire，
 * 红包个数、总金额、领完用时duration、剩余个数，以及领取列表luckyList
 */
public class RedPackDetailDto {

    private String avatar;
    private String nickname;
    private String remark;
    /**
     * Status and surplusCount are set separately, and nothing here keeps them consistent. For
     * example, status "2" with surplusCount "1" is stored as given.
     */
    private String status;
    private String amount;
    private String isExpire;
    /**
     * The counts are text: totalCount "5" and surplusCount "2" mean three taken only after the
     * caller parses them. Neither field is parsed here.
     */
    private String totalCount;
    private String totalAmount;
    private String duration;
    private String surplusCount;
    /**
     * Null until set. getLuckyList returns this same list, so adding or removing entries through
     * it changes this object.
     */
    private List<LuckyListBean> luckyList;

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

    public String getIsExpire() {
        return isExpire;
    }

    public void setIsExpire(String isExpire) {
        this.isExpire = isExpire;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getSurplusCount() {
        return surplusCount;
    }

    public void setSurplusCount(String surplusCount) {
        this.surplusCount = surplusCount;
    }

    public List<LuckyListBean> getLuckyList() {
        return luckyList;
    }

    public void setLuckyList(List<LuckyListBean> luckyList) {
        this.luckyList = luckyList;
    }

    /**
     * One taker row in luckyList: avatar, nickname, amount got, time taken and a best-luck flag,
     * all Strings with plain getters and setters.
     */
    public static class LuckyListBean {

        private String avatar;
        private String nickname;
        private String amount;
        private String gotTime;
        /**
         * A string flag rather than a boolean. Its values are not defined in this class, so
         * callers compare the text themselves.
         */
        private String isBestLuck;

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

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getGotTime() {
            return gotTime;
        }

        public void setGotTime(String gotTime) {
            this.gotTime = gotTime;
        }

        public String getIsBestLuck() {
            return isBestLuck;
        }

        public void setIsBestLuck(String isBestLuck) {
            this.isBestLuck = isBestLuck;
        }
    }
}
