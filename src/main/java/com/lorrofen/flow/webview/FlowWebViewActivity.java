package com.lorrofen.flow.webview;

import android.os.Bundle;
import android.view.ViewGroup;

import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseMonitorActivity;
import com.lorrofen.flow.commonui.widget.CustomTitleBarItem;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.ButterKnife;

/**
 * Screen around a FlowWebView: shows the page's own layout (getResLayoutId) with the web view that
 * bindWebView gives, and takes the calls the page's script makes over the JS bridge. Back goes
 * through the page's history first and then lets the page decide whether the screen closes.
 */
public abstract class FlowWebViewActivity extends BaseMonitorActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getResLayoutId());
        ButterKnife.bind(this);
        bindWebView().setJsNativeCallBack(new PageBridge());
    }

    /**
     * The FlowWebView of the page's layout.
     */
    protected abstract FlowWebView bindWebView();

    protected abstract int getResLayoutId();

    @Override
    public void onBackPressed() {
        bindWebView().callOnBack();
    }

    /**
     * The page has a title; pages with a title bar of their own show it there.
     */
    public void onReceivedTitle(String title) {
    }

    /**
     * The page names the action of the title bar's right button.
     */
    public void setUIBtnText(String text) {
    }

    /**
     * The page asks to open a QQ chat with the given number.
     */
    public void openQQChat(String data) {
    }

    /**
     * The page asks the app to send a request for it; the answer goes back with callResponseToJs.
     */
    public void submitRequestFromJs(String data) {
    }

    /**
     * The page is done and closes the screen.
     */
    public void closePage() {
        finish();
    }

    /**
     * The "data" node of a request from the page.
     */
    protected String getFrontEndDataNodeValue(String json) {
        return getNodeValue(json, "data");
    }

    /**
     * The "parameters" node of a request's data node.
     */
    protected String getFrontEndParametersValue(String json) {
        return getNodeValue(json, "parameters");
    }

    private static String getNodeValue(String json, String name) {
        String value = "";
        try {
            value = new JSONObject(json).optString(name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * The page draws under the status bar: its title bar grows by the status bar's height and keeps
     * its buttons below it.
     */
    protected void fixTitleBarWithStatusBarHeight(CustomTitleBarItem titleBar) {
        int statusBarHeight = ViewUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams params = titleBar.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            titleBar.setLayoutParams(params);
        }
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + statusBarHeight,
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }

    /**
     * Hands the page's calls that this screen serves on to its methods; the others do nothing.
     */
    private final class PageBridge extends JsNativeEmptyImpl {

        @Override
        public void onBack(boolean canBack) {
            if (canBack) {
                finish();
            }
        }

        @Override
        public void onReceivedTitle(String title) {
            FlowWebViewActivity.this.onReceivedTitle(title);
        }

        @Override
        public void setUIBtnText(String text) {
            FlowWebViewActivity.this.setUIBtnText(text);
        }

        @Override
        public void openQQChat(String data) {
            FlowWebViewActivity.this.openQQChat(data);
        }

        @Override
        public void submitRequestFromJs(String data) {
            FlowWebViewActivity.this.submitRequestFromJs(data);
        }

        @Override
        public void closePage() {
            FlowWebViewActivity.this.closePage();
        }
    }
}
