/*
 * Owner-side group settings bean with no logic. The three switches are text flags, so code that
 * reads them compares against "0" or "1" rather than treating them as booleans.
 */
package com.torledor.common_resources.dto;

/**
 * 群设置（群主）：群id、名称、头像、公告、人数count，
 * 开关isConfirm入群需群主确认、isForbid全员禁言、isDisable禁用群聊（"0"/"1"）
 */
public class LordGroupSettingDto {

    private String id;
    private String name;
    private String avatar;
    /**
     * notice here is only the text, without the message UId that GroupNoticeMsgDto carries.
     */
    private String notice;
    /**
     * count is text, not a number, so it must be parsed before any arithmetic.
     */
    private String count;
    /**
     * Each switch stays null until set, so a missing value is neither "0" nor "1" and needs its
     * own handling.
     */
    private String isConfirm;
    private String isForbid;
    private String isDisable;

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getIsConfirm() {
        return isConfirm;
    }

    public void setIsConfirm(String isConfirm) {
        this.isConfirm = isConfirm;
    }

    public String getIsForbid() {
        return isForbid;
    }

    public void setIsForbid(String isForbid) {
        this.isForbid = isForbid;
    }

    public String getIsDisable() {
        return isDisable;
    }

    public void setIsDisable(String isDisable) {
        this.isDisable = isDisable;
    }
}
