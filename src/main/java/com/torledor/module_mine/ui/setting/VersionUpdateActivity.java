/*
 * Shows the installed version name and, when the update button is tapped, asks the server for the
 * latest version info and compares it with the installed one. initView fills the text view from
 * SystemUtil.getVersionName. The click handler calls getVersionManagement, whose observer runs
 * compareVersion on the server version and the installed one. A newer server version opens a
 * dialog: one with only the update button when the force flag is "1", otherwise one that also
 * offers a cancel button. Confirming opens the returned URL through an ACTION_VIEW intent;
 * otherwise a toast says the app is current, and request errors go to showError.
 */
package com.torledor.module_mine.ui.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.library.android.dialog.CommonDialog;
import com.library.android.dialog.CommonDialog2;
import com.library.android.http.Http;
import com.library.android.http.RxObserver;
import com.library.android.utils.SystemUtil;
import com.torledor.common_resources.api.MineApi;
import com.torledor.common_resources.base.BaseActivity;
import com.torledor.common_resources.dto.VersionInfoDto;
import com.torledor.module_mine.R;
import com.torledor.module_mine.R2;

/**
 * 版本升级
 */
public class VersionUpdateActivity extends BaseActivity {

    /**
     * Bound when the view binder is constructed, and filled with the installed version name in
     * initView.
     */
    @BindView(R2.id.txt_version)
    TextView txtVersion;
    @BindView(R2.id.btn_update)
    Button btnUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.mine_activity_version_update;
    }

    @Override
    public void initView() {
        // The version name is read again at check time in onSuccess rather than cached from this
        // call.
        txtVersion.setText("当前版本：" + SystemUtil.getVersionName(mContext));
    }

    /**
     * Left empty, so no request runs when the screen opens; the version check happens only on a
     * button tap.
     */
    @Override
    public void apiRequest() {

    }


    @OnClick({R2.id.btn_update})
    public void onClick(View v) {
        int id = v.getId();
        // The id check repeats the annotation's single id, so any other view routed here is
        // ignored.
        if (id == R.id.btn_update) {
            // Passes the request type "1" to the version endpoint.
            getVersionManagement("1");
        }
    }


    private void getVersionManagement(String type) {
        // Builds MineApi from Http.http, runs the call through mContext.applySchedulers(), and
        // subscribes with an RxObserver built from mContext and true.
        Http.http.createApi(MineApi.class)
                .getVersionManagement(type)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<VersionInfoDto>(mContext, true) {
                    @Override
                    public void onSuccess(VersionInfoDto data, String message) {
                        // A positive result means the server version is newer. For example, server
                        // "1.2.10" against installed "1.2.9" compares 10 > 9 and returns 1, which
                        // opens a dialog; equal or lower versions fall through to the toast
                        // branch.
                        if (compareVersion(data.getVersion(), SystemUtil.getVersionName(mContext)) > 0) {
                            //比当前版本高
                            if (data.getIsForce().equals("1")) {
                                //强制更新
                                new CommonDialog2.Builder(mContext).isShowTitle(true)
                                        .setTitleTxt("版本更新")
                                        .setCanceledOnTouchOutside(false)
                                        .setContentTxt(data.getContent())
                                        .setSubmitsBackgroundRes(R.drawable.bg_dialog_bottom_1)
                                        .setSubmitTxt("立即更新")
                                        .setSubmitTxtColor(getResources().getColor(R.color.white))
                                        .setOnBtnClickListener(new CommonDialog2.Builder.OnBtnClickListener() {
                                            @Override
                                            public void onClick(boolean click) {
                                                // A true click opens data.getUrl() through an
                                                // ACTION_VIEW intent, so the system chooses the app
                                                // that handles the link; a false click does nothing
                                                // here.
                                                if (click) {
                                                    Intent intent = new Intent();
                                                    intent.setAction("android.intent.action.VIEW");
                                                    intent.setData(Uri.parse(data.getUrl()));
                                                    startActivity(intent);
                                                }
                                            }
                                        })
                                        .show();

                            } else {
                                // Non-forced path: same title, content and URL action, but with a
                                // cancel button so the user can postpone.
                                new CommonDialog.Builder(mContext).isShowTitle(true)
                                        .setTitleTxt("版本更新")
                                        .setCanceledOnTouchOutside(false)
                                        .setContentTxt(data.getContent())
                                        .setSubmitTxt("立即更新")
                                        .setSubmitsBackgroundRes(R.drawable.bg_dialog_right_logout)
                                        .setCancelTxt("以后再说")
                                        .setOnBtnClickListener(new CommonDialog.Builder.OnBtnClickListener() {
                                            @Override
                                            public void onClick(boolean click) {
                                                if (click) {
                                                    Intent intent = new Intent();
                                                    intent.setAction("android.intent.action.VIEW");
                                                    intent.setData(Uri.parse(data.getUrl()));
                                                    startActivity(intent);
                                                }
                                            }
                                        })
                                        .show();
                            }
                        } else {
                            // Reached when compareVersion returns 0 or -1.
                            toast("已是最新版本");
                        }

                    }

                    @Override
                    public void onError(String code, String msg) {
                        // Failures are passed straight to showError with the server's code and
                        // message, with no retry.
                        showError(code, msg);
                    }
                });
    }

    /**
     * 按点分隔的数字逐段比较两个版本号
     *
     * @param version1 版本号1
     * @param version2 版本号2
     * @return version1 较高返回 1，较低返回 -1，相同返回 0
     */
    public int compareVersion(String version1, String version2) {
        // Both empty count as equal, and an empty side ranks below any non-empty one, all decided
        // before split is reached.
        if (TextUtils.isEmpty(version1) && TextUtils.isEmpty(version2)) {
            return 0;
        }
        if (TextUtils.isEmpty(version1)) {
            return -1;
        }
        if (TextUtils.isEmpty(version2)) {
            return 1;
        }
        // split takes a regex, so the dot must be escaped; an unescaped "." would match every
        // character.
        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");
        // Only the segments both versions share are compared numerically. For example, "2.1"
        // against "2.0.5" gives 2 = 2, then 1 > 0, and returns 1.
        int minVersionLong = Math.min(version1Array.length, version2Array.length);
        for (int i = 0; i < minVersionLong; i++) {
            // Integer.valueOf makes "10" beat "9" numerically, unlike string order; a non-numeric
            // segment such as "1b" throws NumberFormatException.
            Integer v1Temp = Integer.valueOf(version1Array[i]);
            Integer v2Temp = Integer.valueOf(version2Array[i]);
            if (v1Temp > v2Temp) {
                return 1;
            } else if (v1Temp < v2Temp) {
                return -1;
            }
        }

        // When all shared segments tie, the longer version wins: "1.0" against "1" returns 1, and
        // "1.2" against "1.2.0" returns -1.
        if (version1Array.length > version2Array.length) {
            return 1;
        } else if (version1Array.length < version2Array.length) {
            return -1;
        }
        return 0;
    }


}
