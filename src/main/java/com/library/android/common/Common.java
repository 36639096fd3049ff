/*
 * Groups shared constants in nested classes: the server base address and status strings,
 * client-side request error codes paired with display texts, list load modes, and permission
 * request codes.
 */
package com.library.android.common;

/**
 * 常量
 */
public class Common {
    //接口类
    public static class HTTP {
        // The system property socialapp.base_api points the app at another server, e.g. the
        // stand-in on this machine.
        public static final String BASE_API = System.getProperty("socialapp.base_api", "http://203.0.113.10:10090/");
        /**
         * Server statuses are strings, so they must be compared as text, e.g. "1" with equals, not
         * as numbers.
         */
        public static final String SUCCESS = "1";

        public static final String TOKEN_ERROR = "100";
        public static final String DISABLE_ERROR = "101";


    }

    //请求错误
    public static class HTTP_ERROR {
        /**
         * Client-side failures use "1001" to "1006", apart from the server codes "1", "100" and
         * "101". Each *_CONTENT text goes with the code defined just before it, and OTHER_ERROR
         * has no text.
         */
        public static final String NETWORK_ERROR = "1001";
        public static final String NETWORK_ERROR_CONTENT = "网络开小差啦(´･_･`)";

        public static final String DATA_ERROR = "1002";
        public static final String DATA_ERROR_CONTENT = "数据解析异常(´･_･`)";

        public static final String PARAMETER_ERROR = "1003";
        public static final String PARAMETER_ERROR_CONTENT = "请求参数错误(´･_･`)";

        public static final String UNKNOWN_HOST_ERROR = "1004";
        public static final String UNKNOWN_HOST_ERROR_CONTENT = "未知的主机错误(´･_･`)";

        public static final String UNKNOWN_ERROR = "1005";
        public static final String UNKNOWN_ERROR_CONTENT = "未知错误，请检查网络连接(´･_･`)";

        public static final String OTHER_ERROR = "1006";
    }

    //加载
    public static class LOAD_MODE {
        public static final int REFRESH = 0;//刷新
        public static final int LOADING = 1;//加载
    }

    /**
     * 动态权限
     */
    public static class PERSSION{
        /**
         * Each request code is distinct, so a permission result callback can tell which request it
         * is answering.
         */
        public static final int CAMERA = 1022;
        public static final int ALBUM = 1023;
        public static final int VIDEO= 1024;

        public static final int COMMON_PHONE = 10101;
        public static final int COMMON_PAIZHAO = 10102;
        public static final int COMMON_LOCATION = 10103;
        public static final int COMMON_LOCATION_AUDIO = 10104;
        public static final int COMMON_AUDIO = 10105;
        public static final int COMMON_WRITE_READ = 10106;
        public static final int COMMON_WRITE_CAMERA = 10107;



    }
}
