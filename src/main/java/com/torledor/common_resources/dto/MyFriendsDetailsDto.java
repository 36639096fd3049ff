/*
 * Plain bean for one friend's details with no logic. The friend is identified by friendId, not id,
 * and every field starts null.
 */
package com.torledor.common_resources.dto;

/**
 * 好友详情：好友用户id（friendId）、昵称、备注、头像、账号及添加来源source
 */
public class MyFriendsDetailsDto {

    private String friendId;
    private String nickname;
    /**
     * remark and nickname are separate fields, and this class does not choose which one to show.
     */
    private String remark;
    private String avatar;
    private String account;
    /**
     * source is free text here, and no values are interpreted in this class.
     */
    private String source;

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
