/*
 * Plain bean with no logic; every field stays null or false until its setter runs.
 */
package com.torledor.common_resources.dto;

/**
 * 群名片：群id、名称、头像、人数count，以及当前用户是否已在群内
 */
public class CheckMemberDto {

    private String id;
    private String name;
    private String avatar;
    /**
     * The member count is held as text, so it must be parsed before any arithmetic.
     */
    private String count;
    private boolean isGroupMember;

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

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * The getter keeps the doubled is prefix, giving the bean property name isGroupMember.
     */
    public boolean isIsGroupMember() {
        return isGroupMember;
    }

    public void setIsGroupMember(boolean isGroupMember) {
        this.isGroupMember = isGroupMember;
    }
}
