/*
 * Holds one int count, which reads 0 until set and is not checked for negative values.
 */
package com.torledor.common_resources.dto;

/**
 * 新朋友通知的未读数count
 */
public class UnreadMsgCountDto {

    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
