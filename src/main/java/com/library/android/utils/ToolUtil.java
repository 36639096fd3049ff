/*
 * Small stateless helpers: password validation, two-decimal money text, phone masking, hiding the
 * soft keyboard, date text and dp-to-pixel conversion.
 */
package com.library.android.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 工具类
 */
public class ToolUtil {

    /**
     * 密码格式：6-18位数字和字母组合，两者都要有
     */
    public static boolean checkPwd(String pwd) {
        // The two lookaheads each need at least one digit and one letter somewhere, and the main
        // class allows only those characters, so "abcdef" and "123456" fail while "abc123" passes.
        return pwd != null && pwd.matches("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,18}$");
    }

    /**
     * 保留两位小数，如 "12.5" 显示为 "12.50"，"0." 显示为 "0.00"；空值显示为 "0.00"
     */
    public static String formatDecimal(String money) {
        if (TextUtils.isEmpty(money)) {
            return "0.00";
        }
        // Rounds half up: "1.005" gives "1.01". Surrounding spaces are trimmed first, but
        // non-numeric text makes BigDecimal throw NumberFormatException.
        return new BigDecimal(money.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 保留两位小数，如 123.45 显示为 "123.45"
     */
    public static String formatDecimal(double money) {
        // BigDecimal.valueOf goes through Double.toString, so 2.675 is read as "2.675" and rounds
        // to "2.68" rather than using its binary value.
        return BigDecimal.valueOf(money).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 隐藏手机号中间四位，如 13812341234 显示为 138****1234；空值返回 ""
     */
    public static String hidePhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        // With 7 or more characters the first 3 and last 4 are kept; for exactly 7, "1234567"
        // gives "123****4567".
        if (phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * 隐藏软键盘
     */
    public static void hideBrod(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // With no focused view the decor view is used, so a window token is still available to
        // close the keyboard.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 毫秒转 yyyy-MM-dd HH:mm
     */
    public static String millionToYMDHM(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }

    /**
     * dp转px
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest: 10dp at density 2.75 is 27.5 + 0.5,
        // giving 28px.
        return (int) (dpValue * scale + 0.5f);
    }
}
