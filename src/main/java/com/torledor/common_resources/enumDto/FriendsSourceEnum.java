/*
 * Maps a friend-source code to its display text: of() scans the four constants in declaration
 * order and returns the first matching description.
 */
package com.torledor.common_resources.enumDto;

/**
 * 好友来源：code "1"扫一扫、"2"搜索、"3"名片、"4"群聊，of(code)返回显示文字
 */
public enum FriendsSourceEnum {

    SCAN("1", "通过扫一扫添加"),
    SEARCH("2", "通过搜索添加"),
    CARD("3", "通过名片添加"),
    GROUP("4", "通过群聊添加");

    private final String code;
    private final String desc;

    FriendsSourceEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public static String of(String code) {
        for (FriendsSourceEnum item : values()) {
            if (item.code.equals(code)) {
                return item.desc;
            }
        }
        // An unknown or null code gives an empty string rather than null, e.g. of("9").
        return "";
    }
}
