/*
 * Handles the "webview" host by opening a shareable web view on a target URL, or the main tab when
 * no URL is found. The target normally comes from the "url" query value. When the request's "from"
 * is "p_active_drawing", the URI's fragment is also appended to it.
 */
package com.lorrofen.flow.schema.handler.business;

import android.text.TextUtils;

import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.filterutils.util.StringUtils;
import com.lorrofen.flow.schema.handler.SingleHostSchemaHandler;
import com.lorrofen.flow.schema.handler.data.CommonData;
import com.lorrofen.flow.utils.MainTabNavigator;
import com.lorrofen.flow.webview.business.SimpleShareWebViewActivity;

public class WebViewSchemaHandler extends SingleHostSchemaHandler {


    public WebViewSchemaHandler() {
        super("webview");
    }

    @Override
    protected void handleUri(android.net.Uri uri, CommonData commonData) {
        String url;
        if (TextUtils.equals(commonData.getFrom(), "p_active_drawing")) {
            url = buildUrlWithFragment(uri);
        } else {
            url = getQueryValue(uri, "url");
        }
        if (TextUtils.isEmpty(url)) {
            MainTabNavigator.startMainTab(ContextHolder.getContext(), true);
        } else {
            SimpleShareWebViewActivity.launch(ContextHolder.getContext(), url);
        }
    }

    private String buildUrlWithFragment(android.net.Uri uri) {
        String url = uri.getQueryParameter("url");
        // The fragment is kept in its encoded form and appended after "#"; for example, url "p"
        // with fragment "f" gives "p#f".
        String fragment = uri.getEncodedFragment();
        if (StringUtils.isNotEmpty(fragment)) {
            url += "#" + fragment;
        }
        return url;
    }
}
