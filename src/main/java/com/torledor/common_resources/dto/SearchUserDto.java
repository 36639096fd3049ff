/*
 * One user found by a search: id, nickname, avatar, friend flag and friend record id, with plain
 * getters and setters.
 */
package com.torledor.common_resources.dto;

/**
 * 搜索到的用户：id、昵称、头像，isAdd表示是否已是好友，fid为好友记录id
 */
public class SearchUserDto {

    private String id;
    private String nickname;
    private String avatar;
    /**
     * A primitive boolean, so it reads false until set. Bean introspection maps the getter isIsAdd
     * to the property isAdd, and fid is set independently of it.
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
