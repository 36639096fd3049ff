/*
 * One row of the contact picker: the initial-letter key, the friend's id, name and avatar, plus
 * two booleans for group membership and selection.
 */
package com.torledor.common_resources.dto;

/**
 * 选择联系人（创建群聊）列表的一行：首字母letters、好友id、名称、头像、是否群成员及是否选中
 */
public class SelectContactPersonDto {

    private String letters;
    private String id;
    private String name;
    private String avatar;
    /**
     * Both booleans are primitives, so they read false until set. select is plain mutable state
     * with no link to groupMember, so nothing here stops a member row from being marked as
     * selected.
     */
    private boolean groupMember;
    private boolean select;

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

    public boolean isGroupMember() {
        return groupMember;
    }

    public void setGroupMember(boolean groupMember) {
        this.groupMember = groupMember;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
