/*
 * Two independent flags with no logic. Both default to false, so an unset object reads as no group
 * and not a member.
 */
package com.torledor.common_resources.dto;

/**
 * 群聊状态：群是否还存在（haveGroup），当前用户是否还在群内（groupMember）
 */
public class CheckMemberOrGroupDto {

    private boolean haveGroup;
    private boolean groupMember;

    public boolean isHaveGroup() {
        return haveGroup;
    }

    public void setHaveGroup(boolean haveGroup) {
        this.haveGroup = haveGroup;
    }

    public boolean isGroupMember() {
        return groupMember;
    }

    public void setGroupMember(boolean groupMember) {
        this.groupMember = groupMember;
    }
}
