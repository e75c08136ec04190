package com.lorrofen.flow.webview.business;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.widget.CustomTitleBarItem;
import com.lorrofen.flow.data.http.ServerUrls;
import com.lorrofen.flow.utils.ActivityLauncher;
import com.lorrofen.flow.webview.FlowWebView;
import com.lorrofen.flow.webview.FlowWebViewActivity;
import com.lorrofen.flow.webview.schemahandle.TitleInitFromSchema;

/**
 * Web page with a title bar (terms, banners, the "webview" link, the VIP centre): the title is the
 * page's own, and the page can put a button on the right of the bar ("new_webview/initTitleView")
 * whose tap calls back into its script.
 */
public class SimpleShareWebViewActivity extends FlowWebViewActivity {

    @Bind(R.id.webView)
    FlowWebView webView;

    @Bind(R.id.customTitleBarItem)
    CustomTitleBarItem customTitleBarItem;

    public static void launch(Context context, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("key_web_url", url);
        ActivityLauncher.startContextActivityWithBundle(context, SimpleShareWebViewActivity.class, bundle);
    }

    /**
     * The VIP centre page.
     */
    public static void vipCenterLaunch(Activity activity) {
        launch(activity, ServerUrls.getWebUrl(true, false) + "/web/vip_home/index.html");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The right button shows only when the page asks for it.
        customTitleBarItem.getRightIcon().setVisibility(View.GONE);
        customTitleBarItem.getLeftIcon().setOnClickListener(view -> ActivityLauncher.finishWithMainAnim(this));
        webView.smartLoadUrl(getIntent().getStringExtra("key_web_url"));
    }

    @Override
    protected FlowWebView bindWebView() {
        return webView;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_simple_share_webview;
    }

    @Override
    public boolean useTitle() {
        return false;
    }

    @Override
    public void onReceivedTitle(String title) {
        customTitleBarItem.setTitle(title);
    }

    /**
     * The page's settings for the title bar, from a "new_webview/initTitleView" link.
     */
    public void initViewFromSchema(TitleInitFromSchema data) {
        data.setView(customTitleBarItem, this);
    }

    /**
     * Runs a script call in the page, such as "javascript:app.onShare()".
     */
    public void callBackByName(String script) {
        webView.loadUrl(script);
    }
}
