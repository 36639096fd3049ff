/*
 * Settings screen that links to account safety, about, agreement, privacy and version pages,
 * toggles message reminders and logs the user out. The reminder flag lives in HawkUtils and drives
 * both the switch icon and the IM notification quiet hours. Turning reminders off sets whole-day
 * quiet hours, and turning them on removes them. A one-time prompt, tracked by the isTip flag,
 * points users to the system notification settings. Logout clears local storage and the session,
 * signs out of IM and opens the login route.
 */
package com.torledor.module_mine.ui.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.library.android.dialog.CommonDialog;
import com.library.android.http.Http;
import com.library.android.utils.AppManager;
import com.orhanobut.hawk.Hawk;
import com.torledor.common_resources.base.BaseActivity;
import com.torledor.common_resources.common.Common;
import com.torledor.common_resources.utils.HawkUtils;
import com.torledor.module_mine.R;
import com.torledor.module_mine.R2;

import io.rong.imkit.IMCenter;
import io.rong.imkit.notification.RongNotificationManager;
import io.rong.imlib.RongIMClient;

public class SettingActivity extends BaseActivity {
    @BindView(R2.id.ll_account_safe)
    LinearLayout llAccountSafe;
    @BindView(R2.id.ll_about_us)
    LinearLayout llAboutUs;
    @BindView(R2.id.ll_update_version)
    LinearLayout llUpdateVersion;
    @BindView(R2.id.btn_logout)
    Button btnLogout;
    @BindView(R2.id.switch_remind)
    ImageView switchRemind;
    @BindView(R2.id.switch_sound)
    ImageView switchSound;
    @BindView(R2.id.switch_shock)
    ImageView switchShock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {

        return R.layout.mine_activity_setting;
    }

    @Override
    public void initView() {
        // The icon comes only from the stored reminder flag; the IM quiet-hours setting is not
        // queried here.
        switchRemind.setImageResource(HawkUtils.isRemind()?R.mipmap.switch_true:R.mipmap.switch_false);
    }

    @Override
    public void initListener() {
        super.initListener();
        // This prompt appears at most once: only while reminders are on and isTip is still false.
        // isTip is saved as true right after show, whichever button the user then presses.
        if (HawkUtils.isRemind()&&!HawkUtils.isTip()){
            new CommonDialog.Builder(mContext)
                    .setCanceledOnTouchOutside(false)
                    .isShowTitle(false)
                    .setContentTxt("为保证能正常接收通知，请在应用信息【通知管理】查看是否允许通知。如果没有，请打开允许通知。")
                    .setSubmitTxt("去看看")
                    .setSubmitsBackgroundRes(R.drawable.bg_dialog_right_logout)
                    .setCancelTxt("以后再说")
                    .setOnBtnClickListener(new CommonDialog.Builder.OnBtnClickListener() {
                        @Override
                        public void onClick(boolean oKBtnClick) {
                            // Only the confirm button opens the app settings; cancel does nothing
                            // in this callback.
                            if (oKBtnClick) {
                                startAppSetting();
                            }
                        }
                    })
                    .show();
            HawkUtils.saveIsTip(true);
        }
    }
    @OnClick({R2.id.ll_account_safe, R2.id.switch_remind, R2.id.ll_about_us,
            R2.id.ll_userAgreement, R2.id.ll_privacy,
            R2.id.ll_update_version, R2.id.btn_logout})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.ll_account_safe) {
            startActivity(AccountSafeActivity.class);
        } else if (viewId == R.id.switch_remind) {
            // The stored flag decides which way the toggle goes. The flag and the icon change only
            // inside onSuccess, so a failed IM call leaves both as they were.
            if (HawkUtils.isRemind()){
                // Quiet hours start at 00:00:00 and span 23*60+59 = 1439 minutes, which reaches
                // 23:59 and covers the whole day while reminders are off.
                RongNotificationManager.getInstance().setNotificationQuietHours("00:00:00",23*60+59,new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {
                        HawkUtils.saveIsRemind(false);
                        switchRemind.setImageResource(R.mipmap.switch_false);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
            }else {
                // Removing quiet hours turns reminders back on. The dialog below is shown at once,
                // without waiting for this callback.
                RongNotificationManager.getInstance().removeNotificationQuietHours(new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {
                        HawkUtils.saveIsRemind(true);
                        switchRemind.setImageResource(R.mipmap.switch_true);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
                // Unlike the prompt in initListener, this one appears on every enable and neither
                // reads nor saves isTip.
                new CommonDialog.Builder(mContext)
                        .setCanceledOnTouchOutside(false)
                        .isShowTitle(false)
                        .setContentTxt("为保证能正常接收通知，请在应用信息【通知管理】查看是否允许通知。如果没有，请打开允许通知。")
                        .setSubmitTxt("去看看")
                        .setSubmitsBackgroundRes(R.drawable.bg_dialog_right_logout)
                        .setCancelTxt("以后再说")
                        .setOnBtnClickListener(new CommonDialog.Builder.OnBtnClickListener() {
                            @Override
                            public void onClick(boolean oKBtnClick) {
                                if (oKBtnClick) {
                                    startAppSetting();
                                }
                            }
                        })
                        .show();
            }
        } else if (viewId == R.id.ll_about_us) {
            //关于我们
            ARouter.getInstance()
                    .build("/app/userWebView")
                    .withInt("user_web_view_type",Common.INTENT.ABOUTUS)
                    .navigation();
        } else if (viewId == R.id.ll_userAgreement) {
            //用户协议
            ARouter.getInstance()
                    .build("/app/userWebView")
                    .withInt("user_web_view_type",Common.INTENT.AGREEMENT)
                    .navigation();
        } else if (viewId == R.id.ll_privacy) {
            //隐私政策
            ARouter.getInstance()
                    .build("/app/userWebView")
                    .withInt("user_web_view_type",Common.INTENT.PRIVACY)
                    .navigation();
        } else if (viewId == R.id.ll_update_version) {
            //版本更新
            startActivity(VersionUpdateActivity.class);
        } else if (viewId == R.id.btn_logout) {
            //退出登录
            new CommonDialog.Builder(mContext)
                    .setCanceledOnTouchOutside(false)
                    .isShowTitle(false)
                    .setContentTxt("确定退出登录吗？")
                    .setSubmitTxt("退出")
                    .setSubmitsBackgroundRes(R.drawable.bg_dialog_right_logout)
                    .setCancelTxt("再想想")
                    .setOnBtnClickListener(new CommonDialog.Builder.OnBtnClickListener() {
                        @Override
                        public void onClick(boolean oKBtnClick) {
                            if (oKBtnClick) {
                                // deleteAll wipes every Hawk entry, so the two flags must be saved
                                // after it or they would be erased too. isNotFirst stays true and
                                // the login status becomes false.
                                Hawk.deleteAll();
                                HawkUtils.saveIsNotFirst(true);
                                HawkUtils.saveLoginStatus(false);
                                // Empties the static session string held by Http before logging
                                // out of the IM center.
                                Http.user_session = "";
                                IMCenter.getInstance().logout();
                                // The login route is requested before AppManager finishes every
                                // activity it tracks.
                                ARouter.getInstance().build("/module_login/main")
                                        .navigation();
                                AppManager.getInstance().finishAllActivity();
                            }
                        }
                    })
                    .show();
        }
    }
    /**
     * 跳转到应用详情设置界面
     */
    private void startAppSetting() {
        // Builds the system app-details intent with a "package" URI for this app's package name,
        // which opens the screen where notifications can be allowed.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
        startActivity(intent);
    }
    @Override
    public void apiRequest() {

    }
}
