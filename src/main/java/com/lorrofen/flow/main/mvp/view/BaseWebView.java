package com.lorrofen.flow.main.mvp.view;

import android.content.Context;
import android.webkit.WebView;

/**
 * A plain WebView built in code. Building one loads the system web engine, so a page that opens
 * web content next starts it faster.
 */
public class BaseWebView extends WebView {

    public BaseWebView(Context context) {
        super(context);
    }
}
