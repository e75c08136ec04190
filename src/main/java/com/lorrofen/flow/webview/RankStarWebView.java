package com.lorrofen.flow.webview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * The share sheets' preview of the picture page to share: a FlowWebView that keeps a clear
 * background, so the sheet shows through around the page.
 */
public class RankStarWebView extends FlowWebView {

    public RankStarWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RankStarWebView(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected boolean setDefaultBackground() {
        return false;
    }
}
