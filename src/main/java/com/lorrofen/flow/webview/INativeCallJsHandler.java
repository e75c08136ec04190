package com.lorrofen.flow.webview;

import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * One handler for every bridge name FlowWebView registers: key is the name the page called, json
 * the data it sent.
 */
public interface INativeCallJsHandler {

    void OnHandler(String key, String json, CallBackFunction function);
}
