/*
 * A user's info: id, nickname, avatar, account, friend flag and friend record id. It has the same
 * fields as SearchUserDto, plus account.
 */
package com.torledor.common_resources.dto;

/**
 * 用户信息：id、昵称、头像、账号，isAdd表示是否已是好友，fid为好友记录id
 */
public class UserInfoDto {

    private String id;
    private String nickname;
    private String avatar;
    private String account;
    /**
     * A primitive, so it reads false until set. The getter isIsAdd maps to the bean property
     * isAdd, and fid is stored independently of it.
     */
    private boolean isAdd;
    private String fid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public boolean isIsAdd() {
        return isAdd;
    }

    public void setIsAdd(boolean isAdd) {
        this.isAdd = isAdd;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }
}
