/*
 * Plain bean with no logic that identifies a member by userId rather than id; every field starts
 * null until its setter runs.
 */
package com.torledor.common_resources.dto;

/**
 * 群成员：用户userId、昵称、头像
 */
public class GroupMemberDto {

    private String userId;
    private String nickname;
    private String avatar;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
