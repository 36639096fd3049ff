/*
 * Flat record for one blacklisted person that carries its own letter instead of being nested under
 * a group. It has no logic, and every field starts null or false.
 */
package com.torledor.common_resources.dto;

/**
 * 黑名单列表的一行：首字母letters及好友id、名称、头像
 */
public class BlackPersonDto {

    private String letters;
    private String id;
    private String name;
    private String avatar;
    private boolean groupMember;

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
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

    /**
     * Unlike the nested bean in BlackListDto, this boolean field is named groupMember, so its bean
     * property is groupMember.
     */
    public boolean isGroupMember() {
        return groupMember;
    }

    public void setGroupMember(boolean groupMember) {
        this.groupMember = groupMember;
    }
}
