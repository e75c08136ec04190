/*
 * Runnable that captures a WebViewFragmentHandler and a URL string at create time. When run, it
 * passes both to the static handleMessage, so the URL used is the one fixed when the task was
 * built.
 */
package com.lorrofen.flow.main.fragment;

final class WebViewLoadTask implements Runnable {

    private final WebViewFragmentHandler arg$1;
    private final String               arg$2;

    private WebViewLoadTask(WebViewFragmentHandler webViewFragmentHandler, String url) {
        arg$1 = webViewFragmentHandler;
        arg$2 = url;
    }

    public static Runnable create(WebViewFragmentHandler webViewFragmentHandler, String url) {
        return new WebViewLoadTask(webViewFragmentHandler, url);
    }

    @Override
    public void run() {
        WebViewFragmentHandler.handleMessage(arg$1, arg$2);
    }
}
