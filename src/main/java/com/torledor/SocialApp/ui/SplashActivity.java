/*
 * Decides where the app goes at start-up: the guide on first launch, the login module when no user
 * is logged in, and otherwise the main module once the RongIM connection is up. When a user is
 * logged in but IM is not connected, it fetches an IM token from LoginApi and connects with it. A
 * failed token request or a failed connect routes to login instead. Every branch except the guide
 * branch finishes this screen after navigating.
 */
package com.torledor.SocialApp.ui;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.library.android.http.Http;
import com.library.android.http.RxObserver;
import com.torledor.SocialApp.R;
import com.torledor.common_resources.api.LoginApi;
import com.torledor.common_resources.base.BaseActivity;
import com.torledor.common_resources.utils.HawkUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import timber.log.Timber;

public class SplashActivity extends BaseActivity {

    /**
     * Mirrors the flag that GuideActivity saves; it stays false until initView reads it.
     */
    private boolean isNotFirst = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.app_activity_splash;
    }

    @Override
    public void initView() {
        initBarFitsSystemWindows(false);

        isNotFirst = HawkUtils.isNotFirst();

        if (!isNotFirst) {
            startActivity(GuideActivity.class);
        } else {
            if (HawkUtils.isLogin()) {
                // An existing IM connection skips the token request and goes straight to main.
                if (RongIMClient.getInstance().getCurrentConnectionStatus()
                        .equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {
                    Timber.e("IM已连接");
                    ARouter.getInstance().build("/module_main/main").navigation();
                    finish();
                } else {
                    Timber.e("IM未连接");
                    getRyToken();
                }
            } else {
                ARouter.getInstance().build("/module_login/main").navigation();
                finish();
            }
        }

    }

    private void getRyToken() {

        // The request runs through the activity's applySchedulers, and the returned string is
        // passed to loginRy as the connect token.
        Http.http.createApi(LoginApi.class)
                .getRyToken()
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<String>(mContext) {
                    @Override
                    public void onSuccess(String date, String msg) {
                        SplashActivity.this.loginRy(date);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        // Without a token no connect is attempted, so the user is sent to login.
                        ARouter.getInstance().build("/module_login/main").navigation();
                        SplashActivity.this.finish();
                    }
                });

    }


    /**
     * A connect failure also falls back to login. On success main opens; user info comes from the
     * provider IMManager registered at start-up.
     */
    private void loginRy(String token) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                ARouter.getInstance().build("/module_login/main").navigation();
                finish();
            }

            @Override
            public void onSuccess(String userId) {
                ARouter.getInstance().build("/module_main/main").navigation();
                finish();
            }

            // The database-open status is ignored; navigation happens only in onError and
            // onSuccess.
            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {

            }
        });
    }

    @Override
    public void apiRequest() {

    }
}
