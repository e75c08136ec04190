package com.lorrofen.flow.webview;

import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

/**
 * The bridge's client for FlowWebView, which also reports page loads and load errors to the
 * JsNativeCallBack.
 */
public class FlowWebViewClient extends BridgeWebViewClient {

    private JsNativeCallBack jsNativeCallBack;

    public FlowWebViewClient(FlowWebView webView, JsNativeCallBack jsNativeCallBack) {
        super(webView);
        this.jsNativeCallBack = jsNativeCallBack;
    }

    public void setJsNativeCallBack(JsNativeCallBack jsNativeCallBack) {
        this.jsNativeCallBack = jsNativeCallBack;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        jsNativeCallBack.onPageFinished(url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        jsNativeCallBack.onReceivedError(errorCode, description, failingUrl);
    }
}
