/*
 * Runs once per process at startup and wires up the app-wide libraries in a fixed order: Hawk
 * storage first, then logging, list refresh defaults, routing and the IM manager, and finally the
 * saved session token is copied into the HTTP layer. initRouter writes ARouter's route cache
 * before it calls ARouter.init.
 */
package com.torledor.SocialApp;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.Consts;
import com.library.android.http.Http;
import com.orhanobut.hawk.Hawk;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torledor.common_resources.utils.HawkUtils;
import com.torledor.module_home.im.IMManager;

import java.util.Arrays;
import java.util.HashSet;

import timber.log.Timber;

/**
 * 应用入口：初始化Hawk、Timber、ARouter、融云IM，并恢复登录会话。
 */
public class SocialApplication extends Application {

    /**
     * 路由表：ARouter的根路由类，外加ARouter自带的两个。
     */
    private static final String[] ROUTE_ROOTS = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
    };

    @Override
    public void onCreate() {
        super.onCreate();
        Hawk.init(this).build();
        // The DebugTree is planted with no build check, so Timber output is printed in every
        // build.
        Timber.plant(new Timber.DebugTree());
        // 列表布局里没有写刷新头和加载尾的，使用经典样式
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
        initRouter();
        IMManager.getInstance().init(this);
        // 冷启动时从本地恢复登录token，否则需要登录的接口都会返回token异常
        Http.user_session = HawkUtils.getToken();
    }

    /**
     * ARouter通常扫描dex查找路由表；这里直接写入它的路由缓存，init时便按缓存加载路由表。
     */
    private void initRouter() {
        try {
            // The current versionName and versionCode are stored with the set, so the cache
            // carries the version of the running install.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // apply() writes to disk asynchronously but updates the in-memory preferences at once,
            // so ARouter.init just below already sees the new set.
            getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, MODE_PRIVATE).edit()
                    .putStringSet(Consts.AROUTER_SP_KEY_MAP, new HashSet<>(Arrays.asList(ROUTE_ROOTS)))
                    .putString(Consts.LAST_VERSION_NAME, info.versionName)
                    .putInt(Consts.LAST_VERSION_CODE, info.versionCode)
                    .apply();
        } catch (PackageManager.NameNotFoundException e) {
            // If the own package cannot be resolved, nothing is written and ARouter.init still
            // runs with whatever cache is already there.
            Timber.e(e);
        }
        ARouter.init(this);
    }
}
