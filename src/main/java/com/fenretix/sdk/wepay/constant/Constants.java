package com.fenretix.sdk.wepay.constant;

/**
 * 钱包SDK界面配置
 */
public class Constants {
    /** 按钮背景色，"#RRGGBB" */
    public static String buttonColor = "#1E5EFF";
    /** 按钮文字颜色，"#RRGGBB" */
    public static String buttonTextColor = "#FFFFFF";
}
