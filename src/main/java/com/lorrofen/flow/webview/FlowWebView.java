/*
 * A WebView that bridges page script and native code. It registers named bridge handlers that
 * forward page requests to a replaceable JsNativeCallBack, and exposes methods that invoke named
 * page handlers with JSON. URLs on the listed host suffixes are loaded through the authenticated
 * path, and back navigation can be vetoed by the page. init installs the bridge clients, and the
 * overridden setters reject foreign client types.
 */
package com.lorrofen.flow.webview;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.lorrofen.flow.schema.MainPageJumpType;
import com.lorrofen.flow.schema.SchemeInfo;
import com.lorrofen.flow.schema.SchemeRouter;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;

import java.util.List;

public class FlowWebView extends WebViewWithAuth {
    private FlowWebViewClient flowWebViewClient;
    private FlowWebChromeClient flowWebChromeClient;
    /**
     * Receives every page-to-native request. It starts as a JsNativeEmptyImpl, is replaced through
     * setJsNativeCallBack, and is reset on destroy.
     */
    private JsNativeCallBack jsNativeCallBack;

    /**
     * Set when the page sends enableOnBack; nothing in this class clears it, so the page keeps its
     * back veto for the life of the view.
     */
    private boolean isEnableOnBack;

    /**
     * Host suffixes that select authenticated loading. Because of the leading dot, a host such as
     * api.primary-host.example matches, but a bare primary-host.example does not.
     */
    private static final String FLOW_API_COM = ".primary-host.example";
    private static final String NEW_FLOW_API_COM = ".secondary-host.example";

    public FlowWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowWebView(Context context) {
        this(context, null);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // The empty callback is assigned before the handlers and clients are built, so they start
        // with a non-null receiver. The super setters bypass this class's type-checking overrides.
        jsNativeCallBack = new JsNativeEmptyImpl();
        handlerJsCallNative();
        flowWebViewClient = new FlowWebViewClient(this, jsNativeCallBack);
        flowWebChromeClient = new FlowWebChromeClient(jsNativeCallBack);
        super.setWebViewClient(flowWebViewClient);
        super.setWebChromeClient(flowWebChromeClient);
    }

    public void smartLoadUrl(String url) {
        if ((url.startsWith("http") || url.startsWith("https")) && isFlowUrl(url)) {
            this.loadUrlWithAuth(url);
        } else {
            super.loadUrl(url);
        }
    }

    /**
     * 判断是否是flow域名
     */
    private boolean isFlowUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            // getHost is null for strings without an authority, and such strings fall through to
            // false.
            if (uri != null && uri.getHost() != null && (uri.getHost().endsWith(FLOW_API_COM) || uri.getHost().endsWith(NEW_FLOW_API_COM))) {
                return true;
            }
        }

        return false;
    }

    public void setJsNativeCallBack(JsNativeCallBack jsNativeCallBack) {
        this.jsNativeCallBack = jsNativeCallBack;
        // The clients hold their own references, so the new callback is pushed to them as well as
        // stored here.
        flowWebViewClient.setJsNativeCallBack(jsNativeCallBack);
        flowWebChromeClient.setJsNativeCallBack(jsNativeCallBack);
    }

    /**
     * 原生调用前端
     */
    public void callOnShow() {
        emptyHandlerCallBack("onShow");
    }

    public void callOnHide() {
        emptyHandlerCallBack("onHide");
    }

    /**
     * 回调数据
     */
    public void callResponseToJs(String json) {
        // The page's reply is only logged.
        callHandler("callResponse", json, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Log.e("webview", "数据回调前端成功 ：" + data);
            }
        });
    }

    /**
     * UI 按钮回调
     */
    public void applyForUIBtnRequest() {
        emptyHandlerCallBack("applyForUIBtnRequest");
    }

    /**
     * 图片按钮回调
     */
    public void applyForImageBtnRequest() {
        emptyHandlerCallBack("applyForImageBtnRequest");
    }

    /**
     * 更新区号
     */
    public void applyForSelectAreaCode(String json) {
        callHandler("applyForSelectAreaCode", json, null);
    }

    /**
     * 分享完成
     */
    public void applyForShareFinish(String json) {
        callHandler("applyForShareFinish", json, null);
    }

    /**
     * 分享图片完成
     */
    public void applyForSharePicFinish(String json) {
        callHandler("applyForSharePicFinish", json, null);
    }

    /**
     * 拍摄完成回调
     */
    public void callCameraDataToJs(String json) {
        callHandler("applyForOpenCamera", json, null);
    }

    /**
     * 保存图片成功回调
     */
    public void applyForSaveImage(String json) {
        callHandler("applyForSaveImage", json, null);
    }

    /**
     * 通知前端页面恢复
     */
    public void applyForResume() {
        callHandler("resume", null, null);
    }

    /**
     * 分享图片回调
     */
    public void applyForShareToWxMomentEnd(String json) {
        callHandler("sharePicToFriendsFinish", json, null);
    }

    /**
     * 购买完回调
     */
    public void applyForVipPay(String json) {
        callHandler("applyForVipWindow", json, null);
    }

    /**
     * 返回按钮复写
     */
    public void callOnBack() {
        // Browser history is used up first; only at the first page do the page and the callback
        // decide.
        if (canGoBack()) {
            goBack();
        } else {
            handleEnableOnBack();
        }
    }

    /**
     * 处理onBack复写逻辑
     */
    private void handleEnableOnBack() {
        if (isEnableOnBack) {
            // Asks the page through its onBack handler; the decision arrives asynchronously in the
            // reply.
            callHandler("onBack", "", new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    JsResponseEntity jsResponseEntity = new Gson().fromJson(data, JsResponseEntity.class);
                    // A reply that parses to null, such as an empty string, allows going back.
                    // Otherwise the page's canBack value is passed on. Malformed JSON makes Gson
                    // throw here.
                    jsNativeCallBack.onBack(jsResponseEntity == null || jsResponseEntity.isCanBack());
                }
            });
        } else {
            // Without interception, the callback is told at once that going back is allowed.
            jsNativeCallBack.onBack(true);
        }
    }


    private void emptyHandlerCallBack(String key) {
        // Sends an empty string as data and asks for no reply.
        callHandler(key, "", null);
    }

    /**
     * 处理js调用Native
     */
    private void handlerJsCallNative() {
        // One shared handler serves every name in HANDLER_NAME_LIST and switches on that name. A
        // listed name missing from the switch is ignored, and a name absent from the list never
        // reaches the switch. The reply function is not forwarded to jsNativeCallBack.
        registerHandlers(WebViewConstants.HANDLER_NAME_LIST, new INativeCallJsHandler() {

            @Override
            public void OnHandler(String key, String json, CallBackFunction function) {
                // jsNativeCallBack is read at each request, so a callback set after init still
                // receives it.
                switch (key) {
                    //关闭页面
                    case "closePage":
                        jsNativeCallBack.closePage();
                        break;
                    case "submitRequest":
                        //提交参数
                        jsNativeCallBack.submitRequestFromJs(json);
                        break;
                    case "setUIBtnText":
                        //设置网页上Btn按钮的文字
                        jsNativeCallBack.setUIBtnText(json);
                        break;
                    case "showSharePanel":
                        //显示分享面板
                        jsNativeCallBack.showSharePanel(json);
                        break;
                    case "setUIBtnImage":
                        //设置图标
                        jsNativeCallBack.setUIBtnImage(json);
                        break;
                    case "pageLoadFinish":
                        jsNativeCallBack.pageLoadFinish(json);
                        break;
                    case "openPage":
                        jsNativeCallBack.openNewPage(json);
                        break;
                    case "closePreviousPage":
                        jsNativeCallBack.closeAllPage(json);
                        break;
                    case "openCamera":
                        jsNativeCallBack.openCamera(json);
                        break;
                    case "saveImage":
                        jsNativeCallBack.saveImage(json);
                        break;
                    case "showPicSharePanel":
                        jsNativeCallBack.showSharePicPanel(json);
                        break;
                    case "publishFeed":
                        jsNativeCallBack.publishFeed(json);
                        break;
                    case "sharePicToFriends":
                        jsNativeCallBack.shareToWxMoment(json);
                        break;
                    case "openQQChat":
                        jsNativeCallBack.openQQChat(json);
                        break;
                    case "selectAreaCode":
                        //选择区号
                        jsNativeCallBack.selectAreaCode();
                        break;
                    case "openVipWindow":
                        //VIP支付
                        jsNativeCallBack.openVipPay(json);
                        break;
                    case "enableOnBack":
                        //启动拦截onBack
                        isEnableOnBack = true;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 注册H5请求名称
     */
    private void registerHandlers(List<String> list, INativeCallJsHandler onInternalHandler) {
        for (String method : list) {
            registerHandler(method, onInternalHandler);
        }
    }

    /**
     * 注册H5具体的请求事件
     */
    private void registerHandler(final String key, final INativeCallJsHandler onInternalHandler) {
        // The bridge callback carries only data and a reply function, so the wrapper captures key
        // to tell the shared handler which name fired.
        registerHandler(key, new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction callBackFunction) {
                if (onInternalHandler != null) {
                    onInternalHandler.OnHandler(key, s, callBackFunction);
                }
            }
        });
    }

    @Override
    public void destroy() {
        // Replacing the callback before teardown drops this field's reference to the caller's
        // callback, so handlers firing afterwards reach the new empty one.
        jsNativeCallBack = new JsNativeEmptyImpl();
        super.destroy();
    }

    @Override
    @Deprecated
    public void loadUrl(String url) {
        // Loads without the authenticated path; smartLoadUrl chooses between the two.
        super.loadUrl(url);
    }

    @Override
    @Deprecated
    public void setWebViewClient(WebViewClient webViewClient) {
        // Only BridgeWebViewClient instances are accepted; any other client throws
        // UnsupportedOperationException.
        if (!(webViewClient instanceof BridgeWebViewClient)) {
            throw new UnsupportedOperationException("do not use");
        }
        super.setWebViewClient(webViewClient);
    }

    @Override
    @Deprecated
    public void setWebChromeClient(WebChromeClient webChromeClient) {
        // Only FlowWebChromeClient instances are accepted; any other client throws.
        if (!(webChromeClient instanceof FlowWebChromeClient)) {
            throw new UnsupportedOperationException("do not use");
        }
        super.setWebChromeClient(webChromeClient);
    }

    public void parseSchema(String schema) {
        if (!TextUtils.isEmpty(schema)) {
            // The jump type is ALWAYS_NOT while the app is in the foreground and ALWAYS otherwise.
            // An empty schema routes nothing.
            MainPageJumpType mainPageJumpType = SchemeRouter.isAppForeground(getContext()) ? MainPageJumpType.ALWAYS_NOT : MainPageJumpType.ALWAYS;
            SchemeRouter.route(getContext(), new SchemeInfo.SchemeBuilder(schema).setJumpType(mainPageJumpType).build());
        }
    }
}
