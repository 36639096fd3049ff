/*
 * Values are fixed at construction: there are no setters, so an item cannot be changed after it is
 * built.
 */
package com.torledor.common_resources.dto;

/**
 * 首页"更多"弹窗的菜单项：图标资源res和名称name
 */
public class MsgMoreDto {

    private int res;
    private String name;

    public MsgMoreDto(int res, String name) {
        this.res = res;
        this.name = name;
    }

    public int getRes() {
        return res;
    }

    public String getName() {
        return name;
    }
}
