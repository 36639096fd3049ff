/*
 * One notification record with no logic. What it means depends on reading type, myRecord and
 * status together. All codes are held as text, so they are compared as strings such as "1".
 */
package com.torledor.common_resources.dto;

/**
 * 新朋友通知：type "1"加好友、"3"申请进群、"4"邀请进群；myRecord为true时由我处理；
 * sponsor为发起人，userId/name为对方；
 * status "1"待处理、"2"已同意、"3"已过期、"4"已拒绝
 */
public class NewFriendsDto {

    private String id;
    private String type;
    private String avatar;
    /**
     * myRecord defaults to false, so an unset record reads as not one for the current user to
     * handle.
     */
    private boolean myRecord;
    /**
     * sponsorId and sponsorName are a separate pair from userId and name, so read the pair that
     * fits the record's direction.
     */
    private String sponsorId;
    private String sponsorName;
    private String userId;
    private String name;
    private String source;
    /**
     * groupName and inviteesName carry group context, and this class does not check that they are
     * set for any given type.
     */
    private String groupName;
    private String inviteesName;
    /**
     * Status is text, so a pending check compares against "1". Any value other than the four codes
     * is not handled here.
     */
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isMyRecord() {
        return myRecord;
    }

    public void setMyRecord(boolean myRecord) {
        this.myRecord = myRecord;
    }

    public String getSponsorId() {
        return sponsorId;
    }

    public void setSponsorId(String sponsorId) {
        this.sponsorId = sponsorId;
    }

    public String getSponsorName() {
        return sponsorName;
    }

    public void setSponsorName(String sponsorName) {
        this.sponsorName = sponsorName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getInviteesName() {
        return inviteesName;
    }

    public void setInviteesName(String inviteesName) {
        this.inviteesName = inviteesName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
