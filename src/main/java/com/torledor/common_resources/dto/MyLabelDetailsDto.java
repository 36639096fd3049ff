/*
 * Label details as two levels of nesting. The top object holds the label name and a list of letter
 * sections. Each MyFriendsListsBean holds a letter and its friends, and each MyFriendsBean is one
 * friend. No class here has logic, and lists stay null until set.
 */
package com.torledor.common_resources.dto;

import java.util.List;

/**
 * 标签详情：标签名称name及按首字母分组的成员myFriendsLists
 */
public class MyLabelDetailsDto {

    private String name;
    private List<MyFriendsListsBean> myFriendsLists;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The getter hands back the stored list itself, so changing it changes this object. It is null
     * if never set.
     */
    public List<MyFriendsListsBean> getMyFriendsLists() {
        return myFriendsLists;
    }

    public void setMyFriendsLists(List<MyFriendsListsBean> myFriendsLists) {
        this.myFriendsLists = myFriendsLists;
    }

    public static class MyFriendsListsBean {

        private String index;
        private List<MyFriendsBean> myFriends;

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public List<MyFriendsBean> getMyFriends() {
            return myFriends;
        }

        public void setMyFriends(List<MyFriendsBean> myFriends) {
            this.myFriends = myFriends;
        }
    }

    /**
     * This is declared directly in this class, not inside MyFriendsListsBean, and it is distinct
     * from the same-named bean in MyFriendsDto, so values must be copied between them.
     */
    public static class MyFriendsBean {

        private String id;
        private String name;
        private String avatar;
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

        public boolean isIsGroupMember() {
            return isGroupMember;
        }

        public void setIsGroupMember(boolean isGroupMember) {
            this.isGroupMember = isGroupMember;
        }
    }
}
