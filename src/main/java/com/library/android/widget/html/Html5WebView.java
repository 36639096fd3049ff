/*
 * A WebView with JavaScript and DOM storage enabled and a plain WebViewClient attached.
 */
package com.library.android.widget.html;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 加载H5页面的WebView：开启JavaScript和DOM存储，页面内的跳转仍在本View中打开。
 */
public class Html5WebView extends WebView {

    public Html5WebView(Context context) {
        super(context);
        init();
    }

    public Html5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        // Both settings are applied in init, which every constructor calls, so XML-inflated and
        // code-built views act alike.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Once any WebViewClient is set, link navigation loads inside this view rather than being
        // handed to another app.
        setWebViewClient(new WebViewClient());
    }
}
