/*
 * Shows a server-rendered detail page in a web view. onGetIntentBundle stores the "articleId"
 * extra, and initView builds the page URL from it and loads it with a bearer-token header. The
 * page needs no extra API call, so apiRequest stays empty.
 */
package com.torledor.module_home.ui;

import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;

import butterknife.BindView;

import com.library.android.common.Common;
import com.library.android.widget.Toolbar;
import com.library.android.widget.html.Html5WebView;
import com.torledor.common_resources.base.BaseActivity;
import com.torledor.common_resources.utils.HawkUtils;
import com.torledor.module_home.R;
import com.torledor.module_home.R2;

import java.util.HashMap;
import java.util.Map;

public class CommonWebViewActivity extends BaseActivity {

    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.aty_web)
    Html5WebView atyWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.home_activity_common_web_view;
    }

    @Override
    public void initView() {
        // Mixed-content mode only exists from API 21, hence the version guard. Compatibility mode
        // lets a secure page still load some insecure resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            atyWeb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            atyWeb.getSettings().setBlockNetworkImage(false);//关闭网络图片阻塞
        }
        // The stored token goes out as "Bearer <token>", the only entry in this header map.
        Map<String, String> headers = new HashMap(1);
        headers.put("token", "Bearer "+HawkUtils.getToken());

       // For articleId "42" the URL ends in "api/appUser/systemMsgDetail/42.html". A missing extra
       // falls back to "", which yields "systemMsgDetail/.html". This line needs onGetIntentBundle
       // to have run first.
       atyWeb.loadUrl(Common.HTTP.BASE_API + "api/appUser/systemMsgDetail/"+articleId+".html",headers);

    }

    private String articleId;
    @Override
    public void onGetIntentBundle(Bundle bundle) {
        super.onGetIntentBundle(bundle);
        articleId = bundle.getString("articleId", "");
    }

    @Override
    public void apiRequest() {

    }


}
