/*
 * Two text fields with no logic. Both start null, so an unset object has neither notice text nor a
 * message UId.
 */
package com.torledor.common_resources.dto;

/**
 * 群公告：公告内容notice及发布公告那条消息的UId（noticeMsgUid）
 */
public class GroupNoticeMsgDto {

    private String notice;
    private String noticeMsgUid;

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getNoticeMsgUid() {
        return noticeMsgUid;
    }

    public void setNoticeMsgUid(String noticeMsgUid) {
        this.noticeMsgUid = noticeMsgUid;
    }
}
