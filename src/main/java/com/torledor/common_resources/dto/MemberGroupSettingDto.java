/*
 * Member-side settings bean with no logic. Unlike the owner view, it has no id or avatar, and it
 * adds the user's own isMute flag.
 */
package com.torledor.common_resources.dto;

/**
 * 群设置（成员）：群名称、人数、公告、全员禁言isForbid及自己的消息免打扰isMute（"0"/"1"）
 */
public class MemberGroupSettingDto {

    private String name;
    private String count;
    private String notice;
    /**
     * isForbid and isMute are text flags compared as "0" or "1" strings, and they stay null until
     * set.
     */
    private String isForbid;
    private String isMute;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getIsForbid() {
        return isForbid;
    }

    public void setIsForbid(String isForbid) {
        this.isForbid = isForbid;
    }

    public String getIsMute() {
        return isMute;
    }

    public void setIsMute(String isMute) {
        this.isMute = isMute;
    }
}
