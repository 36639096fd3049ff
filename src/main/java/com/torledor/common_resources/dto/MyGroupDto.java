/*
 * Plain bean for one joined group with no logic. creator defaults to false, so an unset object
 * reads as not the owner.
 */
package com.torledor.common_resources.dto;

/**
 * 我的群聊：群id、名称、头像，creator表示我是否为群主
 */
public class MyGroupDto {

    private String id;
    private String name;
    private String avatar;
    /**
     * creator is a boolean here, unlike the "0"/"1" text flags in the group setting beans.
     */
    private boolean creator;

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

    public boolean isCreator() {
        return creator;
    }

    public void setCreator(boolean creator) {
        this.creator = creator;
    }
}
