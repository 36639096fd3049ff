/*
 * Compile-time constants grouped into nested static classes: load modes read by
 * BaseFragment.showError, intent page codes and their extra key, Hawk storage keys, IM event names
 * and settings, wallet settings, transfer and red-packet status codes, and WeChat settings.
 * Keeping them as static finals lets callers use them in switch cases.
 */
package com.torledor.common_resources.common;

public class Common {

    public static final String sms_tip = "验证码发送成功，十分钟内有效！";

    /**
     * BaseFragment.showError compares only against REFRESH; it treats any other value, LOADING
     * included, as load-more.
     */
    public static class LOAD_MODE {
        /**
         * 刷新
         */
        public static final int REFRESH = 0;
        /**
         * 加载
         */
        public static final int LOADING = 1;
    }

    /**
     * The three codes are distinct, so a receiver reading the USER_WEB_VIEW_TYPE extra can switch
     * on them.
     */
    public static class INTENT {

        public static final int ABOUTUS = 1;
        public static final int AGREEMENT = 2;
        public static final int PRIVACY = 3;

        public static final String USER_WEB_VIEW_TYPE = "user_web_view_type";
    }

    /**
     * Keys for Hawk storage. BaseFragment.showLogin erases every one of them with Hawk.deleteAll
     * and then writes the first-launch and login values back.
     */
    public static class HAWK {
        /**
         * 是否首次打开应用
         */
        public static final String KEY_IS_FIRST = "is_first";

        public static final String KEY_IS_REMIND = "key_is_remind";

        public static final String KEY_IS_TIP = "key_is_TIP";

        /**
         * 是否登录
         */
        public static final String KEY_IS_LOGIN = "is_login";
        /**
         * 登录手机号码
         */
        public static final String KEY_LOGIN_PHONE = "login_phone";

        /**
         * 钱包ID
         */
        public static final String KEY_WALLET_ID = "login_wallet_id";

        /*
        * 登录信息
        * */
        public static final String KEY_LOGIN_INFO = "login_info";

        /*
        * 登录token
        * */
        public static final String KEY_TOKEN = "token";

        /*
        个人认证状态
         */
        public static final String KEY_AUTHENTICATION = "authentication";
    }


    public static class RCloud_KEY {
        /**
         * 开发
         */
        public static final String rc_dev_appkey = "YOUR_RONGCLOUD_APP_KEY";
        public static final String rc_dev_appsecret = "YOUR_RONGCLOUD_APP_SECRET";

        /**
         * 离线
         */
        public static final String rc_offline_other = "onForceOffline";
        public static final String rc_user_blocked = "onUserBlocked";

        /**
         * 过期
         */
        public static final String rc_token_error = "onUserSigExpired";

        public static final String rc_user_admin = "12";
    }

    public static class Wallet_KEY {

        public static final String environment = "pro";
        public static final String merchantId = "YOUR_MERCHANT_ID";
    }

    /**
     * Statuses are strings, so compare them with equals, not ==.
     */
    public static class Transfer_STATUS {
        public static final String uncollected = "3";


        /**
         * 已支付（待领取）
         */
        public static final String paidfor = "4";

        public static final String fastReturn = "5";

        /**
         * 已过期
         */
        public static final String timeout = "6";
    }


    /**
     * isExpire is a field key whose values are the strings "1" and "0", not booleans.
     */
    public static class RedPacket_STATUS{
        public static final String isExpire = "isExpire";

        public static final String isExpire_yes = "1";

        public static final String isExpire_no = "0";
    }


    public static class Wechat_KEY {
        public static final String appId = "YOUR_WECHAT_APP_ID";
        public static final String appSecret = "YOUR_WECHAT_APP_SECRET";
    }
}
