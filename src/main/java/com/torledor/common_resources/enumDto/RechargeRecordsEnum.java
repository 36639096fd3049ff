/*
 * Maps a recharge record status code to its display text by scanning the constants in declaration
 * order, e.g. of("4") returns "已关闭".
 */
package com.torledor.common_resources.enumDto;

/**
 * 充值记录状态：status "2"处理中、"3"充值成功、"4"已关闭、"5"充值失败，of(status)返回显示文字
 */
public enum RechargeRecordsEnum {

    PROCESS("2", "处理中"),
    SUCCESS("3", "充值成功"),
    CLOSED("4", "已关闭"),
    FAIL("5", "充值失败");

    private final String status;
    private final String desc;

    RechargeRecordsEnum(String status, String desc) {
        this.status = status;
        this.desc = desc;
    }

    public static String of(String status) {
        for (RechargeRecordsEnum item : values()) {
            if (item.status.equals(status)) {
                return item.desc;
            }
        }
        // Any code outside 2–5, including null and "1", yields an empty string instead of null.
        return "";
    }
}
