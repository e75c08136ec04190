package com.lorrofen.flow.webview;

import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * One handler for every bridge name the page may call: key is the name, json its payload.
 */
public interface INativeCallJsHandler {

    void OnHandler(String key, String json, CallBackFunction function);
}
