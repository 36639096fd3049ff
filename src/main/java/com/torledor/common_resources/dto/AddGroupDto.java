/*
 * Plain data holder with no logic: each field starts null and is only set through its setter, and
 * the getters return the stored values unchanged.
 */
package com.torledor.common_resources.dto;

/**
 * 创建群聊返回的群信息：群id、群名称、群头像
 */
public class AddGroupDto {

    private String id;
    private String name;
    private String avatar;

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
}
