/*
 * Forwards a share result to the WebViewFragment captured by create: call casts its argument to
 * ShareResultData and passes it, with that fragment, to the static onShareResult.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.data.model.frontend.entity.ShareResultData;
import com.lorrofen.flow.listener.Callback2;

/**
 * 分享结果回调
 */
final class WebViewShareCallback implements Callback2 {

    private final WebViewFragment fragment;

    private WebViewShareCallback(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    public static Callback2 create(WebViewFragment fragment) {
        return new WebViewShareCallback(fragment);
    }

    @Override
    public void call(Object resultData) {
        WebViewFragment.onShareResult(fragment, (ShareResultData) resultData);
    }
}
