/*
 * Reads the app's versionName from PackageManager.
 */
package com.library.android.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 系统工具类
 */
public class SystemUtil {

    /**
     * 获取当前版本名，取不到时返回 ""
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Only a missing package yields ""; the method never throws NameNotFoundException.
            return "";
        }
    }
}
