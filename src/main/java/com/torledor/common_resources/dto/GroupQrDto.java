/*
 * Same three fields as the group-creation result but a distinct class, so one cannot be passed
 * where the other is expected. There is no logic.
 */
package com.torledor.common_resources.dto;

/**
 * 群二维码页的群信息：群id、名称、头像
 */
public class GroupQrDto {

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
