package com.lorrofen.flow.webview;

import android.webkit.ValueCallback;

/**
 * JsNativeCallBack that answers nothing: a FlowWebView uses it until a host sets its own, and
 * helpers extend it to handle only the calls they care about.
 */
public class JsNativeEmptyImpl implements JsNativeCallBack {

    @Override
    public void onPageFinished(String url) {
    }

    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onBack(boolean canBack) {
    }

    @Override
    public void onShowFileChooser(ValueCallback<?> valueCallback) {
    }

    @Override
    public void onReceivedProgress(int progress) {
    }

    @Override
    public void onReceivedTitle(String title) {
    }

    @Override
    public void closePage() {
    }

    @Override
    public void submitRequestFromJs(String data) {
    }

    @Override
    public void setUIBtnText(String text) {
    }

    @Override
    public void showSharePanel(String parameters) {
    }

    @Override
    public void applyForShareFinish(String parameters) {
    }

    @Override
    public void setUIBtnImage(String imageUrl) {
    }

    @Override
    public void applyForImageBtnRequest() {
    }

    @Override
    public void pageLoadFinish(String url) {
    }

    @Override
    public void openNewPage(String parameters) {
    }

    @Override
    public void closeAllPage(String parameters) {
    }

    @Override
    public void openCamera(String parameters) {
    }

    @Override
    public void saveImage(String urls) {
    }

    @Override
    public void showSharePicPanel(String panelDataString) {
    }

    @Override
    public void publishFeed(String data) {
    }

    @Override
    public void shareToWxMoment(String data) {
    }

    @Override
    public void openQQChat(String data) {
    }

    @Override
    public void selectAreaCode() {
    }

    @Override
    public void openVipPay(String data) {
    }
}
