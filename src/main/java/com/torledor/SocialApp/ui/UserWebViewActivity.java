/*
 * Shows one of three fixed article pages in a web view, chosen by type, and sets the toolbar title
 * to match. type comes from the intent bundle and defaults to ABOUTUS when the extra is missing.
 */
package com.torledor.SocialApp.ui;

import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;

import butterknife.BindView;

import com.library.android.common.Common;
import com.library.android.widget.Toolbar;
import com.library.android.widget.html.Html5WebView;
import com.torledor.SocialApp.R;
import com.torledor.common_resources.base.BaseActivity;
import com.torledor.common_resources.common.Common.INTENT;

public class UserWebViewActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.aty_web)
    Html5WebView atyWeb;
    /**
     * initView reads this field to choose the page, so it must be set before initView runs.
     */
    public int type ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.app_activity_user_web_view;
    }

    @Override
    public void initView() {


        // Compatibility mixed-content mode lets a page loaded over HTTPS still load some HTTP
        // resources; the setting exists only from API 21.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            atyWeb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);//5.0以上开启混合模式加载
            atyWeb.getSettings().setBlockNetworkImage(false);//解决图片不显示
        }
        // A type that matches none of the three constants loads nothing and leaves the title
        // unchanged.
        if (type == INTENT.AGREEMENT){
            toolbar.setTitle("用户协议");
            atyWeb.loadUrl(Common.HTTP.BASE_API + "api/common/article/2.html");
        }else if (type == INTENT.PRIVACY){
            toolbar.setTitle("隐私政策");
            atyWeb.loadUrl(Common.HTTP.BASE_API + "api/common/article/3.html");
        }else  if (type == INTENT.ABOUTUS) {
            toolbar.setTitle("关于我们");
            atyWeb.loadUrl(Common.HTTP.BASE_API + "api/common/article/1.html");
        }
    }

    @Override
    public void onGetIntentBundle(Bundle bundle) {
        super.onGetIntentBundle(bundle);
        type = bundle.getInt("user_web_view_type",INTENT.ABOUTUS);
    }

    @Override
    public void apiRequest() {

    }

}
