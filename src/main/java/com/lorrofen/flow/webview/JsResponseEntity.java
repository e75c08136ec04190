package com.lorrofen.flow.webview;

/**
 * The page's answer to the "onBack" bridge call, parsed by Gson.
 */
public class JsResponseEntity {

    private boolean canBack;

    public boolean isCanBack() {
        return canBack;
    }
}
