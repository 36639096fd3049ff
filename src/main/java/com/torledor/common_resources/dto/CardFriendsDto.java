/*
 * Plain holder for one shareable card. The same fields serve both card kinds, and type decides how
 * id is read.
 */
package com.torledor.common_resources.dto;

/**
 * 可分享的名片：type "1"好友（id为用户id，remark为备注）、"2"群聊（id为群id）
 */
public class CardFriendsDto {

    /**
     * This is kept as text, so comparisons must use the strings "1" and "2", not numbers.
     */
    private String type;
    private String id;
    private String name;
    private String avatar;
    /**
     * The remark is described for friend cards only, and it stays null unless a setter runs.
     */
    private String remark;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
