/*
 * Wraps Hawk key-value storage for app-wide flags and login data, with one getter and one setter
 * per Common.HAWK key. Each getter passes the default that Hawk returns when the key was never
 * saved: false for most flags, true for the reminder flag and an empty string for text. Login
 * status, token, login info and phone live under separate keys, so each has to be saved or cleared
 * by its own call.
 */
package com.torledor.common_resources.utils;

import com.alibaba.fastjson.JSON;
import com.orhanobut.hawk.Hawk;
import com.torledor.common_resources.common.Common;
import com.torledor.common_resources.dto.LoginDto;

/**
 * Hawk本地缓存，key见Common.HAWK
 */
public class HawkUtils {

    /**
     * 是否不是首次打开应用
     */
    public static boolean isNotFirst() {
        // Reads the flag written by saveIsNotFirst; before any save it is false, which means a
        // first launch.
        return Hawk.get(Common.HAWK.KEY_IS_FIRST, false);
    }

    public static void saveIsNotFirst(boolean isNotFirst) {
        Hawk.put(Common.HAWK.KEY_IS_FIRST, isNotFirst);
    }

    /**
     * 是否登录
     */
    public static boolean isLogin() {
        return Hawk.get(Common.HAWK.KEY_IS_LOGIN, false);
    }

    public static void saveLoginStatus(boolean isLogin) {
        Hawk.put(Common.HAWK.KEY_IS_LOGIN, isLogin);
    }

    /**
     * 登录token
     */
    public static String getToken() {
        return Hawk.get(Common.HAWK.KEY_TOKEN, "");
    }

    public static void saveToken(String token) {
        Hawk.put(Common.HAWK.KEY_TOKEN, token);
    }

    /**
     * 登录信息，LoginDto的json
     */
    public static void saveLoginInfo(String loginInfo) {
        Hawk.put(Common.HAWK.KEY_LOGIN_INFO, loginInfo);
    }

    /**
     * 没有登录信息时返回null
     */
    public static LoginDto getLoginDto() {
        // Parses the JSON saved by saveLoginInfo into a LoginDto with fastjson, so the saved text
        // must match that class's fields.
        return JSON.parseObject(Hawk.get(Common.HAWK.KEY_LOGIN_INFO, ""), LoginDto.class);
    }

    /**
     * 登录手机号码
     */
    public static String getPhone() {
        return Hawk.get(Common.HAWK.KEY_LOGIN_PHONE, "");
    }

    public static void savePhone(String phone) {
        Hawk.put(Common.HAWK.KEY_LOGIN_PHONE, phone);
    }

    /**
     * 钱包ID，为空表示还没有开通钱包
     */
    public static String getWalletId() {
        return Hawk.get(Common.HAWK.KEY_WALLET_ID, "");
    }

    public static void saveWalletId(String walletId) {
        Hawk.put(Common.HAWK.KEY_WALLET_ID, walletId);
    }

    /**
     * 是否开启新消息提醒，默认开启
     */
    public static boolean isRemind() {
        // The default is true, so reminders stay on until saveIsRemind(false) is called.
        return Hawk.get(Common.HAWK.KEY_IS_REMIND, true);
    }

    public static void saveIsRemind(boolean isRemind) {
        Hawk.put(Common.HAWK.KEY_IS_REMIND, isRemind);
    }

    /**
     * 通知权限提示是否已显示过
     */
    public static boolean isTip() {
        return Hawk.get(Common.HAWK.KEY_IS_TIP, false);
    }

    public static void saveIsTip(boolean isTip) {
        Hawk.put(Common.HAWK.KEY_IS_TIP, isTip);
    }
}
