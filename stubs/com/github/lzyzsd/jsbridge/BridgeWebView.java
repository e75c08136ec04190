// Stand-in for JsBridge (com.github.lzyzsd.jsbridge) BridgeWebView, which no registry serves: a WebView
// with a two-way bridge over a JavaScript interface. Pages get window.WebViewJavascriptBridge
// (registerHandler, callHandler, send, init, and the WebViewJavascriptBridgeReady event); page calls reach
// the native handlers registered by name, and answers travel back by callback id through
// evaluateJavascript. Native callHandler calls made before the first page has loaded wait for it.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {

    private static final String JS_INTERFACE = "AndroidJsBridge";

    private static final String BRIDGE_SCRIPT = "(function() {"
            + "if (window.WebViewJavascriptBridge) { return; }"
            + "var handlers = {}, callbacks = {}, seq = 0;"
            + "function toText(v) { return v == null ? '' : (typeof v === 'string' ? v : JSON.stringify(v)); }"
            + "function callHandler(name, data, callback) {"
            + "  var id = '';"
            + "  if (typeof callback === 'function') { id = 'js_cb_' + (++seq); callbacks[id] = callback; }"
            + "  window." + JS_INTERFACE + ".callNative(name == null ? '' : String(name), toText(data), id);"
            + "}"
            + "function handleMessageFromNative(text) {"
            + "  var m = JSON.parse(text);"
            + "  if (m.responseId) {"
            + "    var cb = callbacks[m.responseId]; delete callbacks[m.responseId];"
            + "    if (cb) { cb(m.responseData); }"
            + "    return;"
            + "  }"
            + "  var h = handlers[m.handlerName];"
            + "  if (!h) { return; }"
            + "  h(m.data, function(r) { if (m.callbackId) { window." + JS_INTERFACE + ".respond(m.callbackId, toText(r)); } });"
            + "}"
            + "window.WebViewJavascriptBridge = {"
            + "  init: function(handler) {},"
            + "  registerHandler: function(name, handler) { handlers[name] = handler; },"
            + "  callHandler: callHandler,"
            + "  send: function(data, callback) { callHandler('', data, callback); },"
            + "  _handleMessageFromNative: handleMessageFromNative"
            + "};"
            + "var event = document.createEvent('Events');"
            + "event.initEvent('WebViewJavascriptBridgeReady');"
            + "event.bridge = window.WebViewJavascriptBridge;"
            + "document.dispatchEvent(event);"
            + "})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private List<String> startupMessages = new ArrayList<>();
    private long callbackSequence;

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpBridge();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setUpBridge();
    }

    public BridgeWebView(Context context) {
        super(context);
        setUpBridge();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void setUpBridge() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new PageEntry(), JS_INTERFACE);
        super.setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    /** Calls the page's handler of that name with data; the page's answer goes to callBack (may be null). */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data);
            if (callBack != null) {
                String callbackId = "native_cb_" + (++callbackSequence);
                responseCallbacks.put(callbackId, callBack);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        queueMessage(message.toString());
    }

    /** Called by BridgeWebViewClient when a page has loaded: puts the bridge in it and sends what waited. */
    void onPageLoaded() {
        evaluateJavascript(BRIDGE_SCRIPT, null);
        if (startupMessages != null) {
            List<String> waiting = startupMessages;
            startupMessages = null;
            for (String message : waiting) {
                dispatchMessage(message);
            }
        }
    }

    private void queueMessage(String message) {
        if (startupMessages != null) {
            startupMessages.add(message);
        } else {
            dispatchMessage(message);
        }
    }

    private void dispatchMessage(String message) {
        evaluateJavascript("window.WebViewJavascriptBridge && window.WebViewJavascriptBridge._handleMessageFromNative("
                + JSONObject.quote(message) + ");", null);
    }

    private void handlePageCall(String handlerName, String data, final String callbackId) {
        BridgeHandler handler = handlers.get(handlerName);
        if (handler == null) {
            return;
        }
        handler.handler(data, new CallBackFunction() {
            @Override
            public void onCallBack(String responseData) {
                if (TextUtils.isEmpty(callbackId)) {
                    return;
                }
                JSONObject response = new JSONObject();
                try {
                    response.put("responseId", callbackId);
                    response.put("responseData", responseData);
                } catch (JSONException e) {
                    throw new IllegalArgumentException(e);
                }
                queueMessage(response.toString());
            }
        });
    }

    private void handlePageResponse(String responseId, String responseData) {
        CallBackFunction callBack = responseCallbacks.remove(responseId);
        if (callBack != null) {
            callBack.onCallBack(responseData);
        }
    }

    /** The object the page sees; its calls arrive on a binder thread and are handled on the UI thread. */
    private final class PageEntry {

        @JavascriptInterface
        public void callNative(final String handlerName, final String data, final String callbackId) {
            post(new Runnable() {
                @Override
                public void run() {
                    handlePageCall(handlerName, data, callbackId);
                }
            });
        }

        @JavascriptInterface
        public void respond(final String responseId, final String responseData) {
            post(new Runnable() {
                @Override
                public void run() {
                    handlePageResponse(responseId, responseData);
                }
            });
        }
    }
}
