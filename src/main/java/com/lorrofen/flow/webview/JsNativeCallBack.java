package com.lorrofen.flow.webview;

import android.webkit.ValueCallback;

/**
 * What a FlowWebView reports to the screen that hosts it: page loading events from its clients,
 * and the requests the page's script sends over the JS bridge (each with the JSON the page gave).
 */
public interface JsNativeCallBack {

    void onPageFinished(String url);

    void onReceivedError(int errorCode, String description, String failingUrl);

    /**
     * Back at the first page: canBack tells whether the page lets the screen close.
     */
    void onBack(boolean canBack);

    void onShowFileChooser(ValueCallback<?> valueCallback);

    void onReceivedProgress(int progress);

    void onReceivedTitle(String title);

    void closePage();

    void submitRequestFromJs(String data);

    void setUIBtnText(String text);

    void showSharePanel(String parameters);

    void applyForShareFinish(String parameters);

    void setUIBtnImage(String imageUrl);

    void applyForImageBtnRequest();

    void pageLoadFinish(String url);

    void openNewPage(String parameters);

    void closeAllPage(String parameters);

    void openCamera(String parameters);

    void saveImage(String urls);

    void showSharePicPanel(String panelDataString);

    void publishFeed(String data);

    void shareToWxMoment(String data);

    void openQQChat(String data);

    void selectAreaCode();

    void openVipPay(String data);
}
