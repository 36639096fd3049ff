/*
 * Holds one initial-letter group of removable group members: the group key and a list of nested
 * MemberListBean rows. Each row has a user id, nickname, avatar, group id and member type. All
 * values are Strings with plain getters and setters.
 */
package com.torledor.common_resources.dto;

import java.util.List;

/**
 * 可移出的群成员，按首字母分组：index为首字母，memberList为该字母下的成员
 */
public class SelectDeleteFrInGrDto {

    private String index;
    /**
     * The getter returns this same list object, not a copy, and the field stays null until set.
     */
    private List<MemberListBean> memberList;

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public List<MemberListBean> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<MemberListBean> memberList) {
        this.memberList = memberList;
    }

    public static class MemberListBean {

        private String userId;
        private String nickname;
        private String avatar;
        private String groupId;
        /**
         * A text code whose values this class does not define. It is carried as given and never
         * checked.
         */
        private String memberType;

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
    }
}
