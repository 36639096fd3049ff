/*
 * Flat row that carries its own letter and group id, so each row is self-contained. It has no
 * logic, and every field is null or false until a setter runs.
 */
package com.torledor.common_resources.dto;

/**
 * 移出群成员列表的一行：首字母letters、成员userId、昵称、头像、群id、成员类型及是否选中
 */
public class DeleteFrInGrPersonDto {

    private String letters;
    /**
     * This row uses userId rather than id, unlike the invite-list row.
     */
    private String userId;
    private String nickname;
    private String avatar;
    private String groupId;
    /**
     * memberType is held as text, and its values are not interpreted here.
     */
    private String memberType;
    /**
     * This starts false, so a freshly built row is unselected until setSelect(true) is called.
     */
    private boolean select;

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }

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

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
