package com.lorrofen.flow.webview;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Passes the page's progress, title and file-chooser requests on to the JsNativeCallBack.
 */
public class FlowWebChromeClient extends WebChromeClient {

    private JsNativeCallBack jsNativeCallBack;

    public FlowWebChromeClient(JsNativeCallBack jsNativeCallBack) {
        this.jsNativeCallBack = jsNativeCallBack;
    }

    public void setJsNativeCallBack(JsNativeCallBack jsNativeCallBack) {
        this.jsNativeCallBack = jsNativeCallBack;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        jsNativeCallBack.onReceivedProgress(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        jsNativeCallBack.onReceivedTitle(title);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // The host now owns the callback and must answer it.
        jsNativeCallBack.onShowFileChooser(filePathCallback);
        return true;
    }
}
