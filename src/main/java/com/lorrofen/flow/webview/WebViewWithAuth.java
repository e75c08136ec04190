/*
 * Abstract BridgeWebView base that configures itself in every constructor through init, layering
 * its own settings over the WebViewSettingsUtils baseline. loadUrlWithAuth loads pages with
 * headers from DefaultRequestHeaderProvider, built on the application's current user info.
 * Subclasses can override setDefaultBackground to keep the default background.
 */
package com.lorrofen.flow.webview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebSettings;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.data.http.DefaultRequestHeaderProvider;
import com.lorrofen.flow.data.persistence.provider.UserInfoDataProvider;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public abstract class WebViewWithAuth extends BridgeWebView {

    public WebViewWithAuth(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WebViewWithAuth(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public WebViewWithAuth(Context context) {
        super(context);
        init(context);
    }

    /**
     * Runs from each constructor, before subclass fields are assigned. It turns on DOM storage,
     * geolocation and script-opened windows, and replaces the baseline's no-cache mode with
     * LOAD_DEFAULT.
     */
    protected void init(Context context) {
        if (setDefaultBackground()) {
            this.setBackgroundColor(ResourceUtils.getColor(R.color.main_bg));
        }
        WebSettings webSettings = WebViewSettingsUtils.getWebSettings(context, getSettings());
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setGeolocationEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // This static switch applies to every WebView in the process, not just this one.
                setWebContentsDebuggingEnabled(false);
            }
        }
        // Pinning text zoom at 100 keeps system font scaling from resizing page text.
        webSettings.setTextZoom(100);
        this.clearCache(true);
    }

    protected boolean setDefaultBackground() {
        return true;
    }

    /**
     * 带Authorization参数的Url请求
     */
    public void loadUrlWithAuth(String url) {
        FlowApplication application = FlowApplication.getInstance();
        UserInfoDataProvider userInfoDataProvider = application.getUserInfoDataProvider();
        loadUrl(url, new DefaultRequestHeaderProvider(userInfoDataProvider).getHeaders());
    }
}
