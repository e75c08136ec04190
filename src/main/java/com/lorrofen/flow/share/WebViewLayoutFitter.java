/*
 * Waits for the frame's layout pass, then narrows the WebView when the width it would otherwise
 * get needs more height than the frame has. The fixed width-to-height ratio is kept, and the
 * height is set to wrap its content.
 */
package com.lorrofen.flow.share;

import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.lorrofen.flow.common.ViewUtils;

public class WebViewLayoutFitter {

    public static void fitWebView(final FrameLayout frameLayout, final WebView webView) {
        frameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                frameLayout.getViewTreeObserver().removeOnGlobalLayoutListener(GlobalLayoutWrapper.create(this));
                float frameLayoutHeight = frameLayout.getHeight();
                // 宽高比 0.6122449，高度不足时按高度缩小 WebView 宽度
                if ((ViewUtils.getAppScreenWidth() - ViewUtils.dpToPxFromApp(74.0F)) / 0.6122449F > frameLayoutHeight) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) webView.getLayoutParams();
                    // Example: a 1080 px screen minus 74 dp at 3x density (222 px) gives 858 /
                    // 0.6122449 ≈ 1401 px needed; in a 1200 px frame the width becomes (int)(1200
                    // × 0.6122449) = 734 px.
                    layoutParams.width = (int) (frameLayoutHeight * 0.6122449F);
                    layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                    webView.setLayoutParams(layoutParams);
                }
            }
        });
    }

}
