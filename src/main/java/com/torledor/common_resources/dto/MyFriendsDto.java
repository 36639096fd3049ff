/*
 * Friend list grouped by letter as nested objects. Each outer object is one letter section, and
 * its MyFriendsBean list holds the friends in it. Fields start null or false until set.
 */
package com.torledor.common_resources.dto;

import java.util.List;

/**
 * 我的好友，按首字母分组：index为首字母，myFriends为该字母下的好友
 */
public class MyFriendsDto {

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

    /**
     * This is a separate type from the identically shaped beans in BlackListDto and
     * MyLabelDetailsDto, so instances cannot be passed between them without copying.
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

        /**
         * The doubled is prefix gives the bean property name isGroupMember, which matches the
         * field.
         */
        public boolean isIsGroupMember() {
            return isGroupMember;
        }

        public void setIsGroupMember(boolean isGroupMember) {
            this.isGroupMember = isGroupMember;
        }
    }
}
