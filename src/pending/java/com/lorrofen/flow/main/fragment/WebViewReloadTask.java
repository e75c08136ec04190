/*
 * Runnable holding a WebViewFragmentHandler. run calls the static handleReload with that handler,
 * so a reload can be scheduled or posted as a single task.
 */
package com.lorrofen.flow.main.fragment;

final class WebViewReloadTask implements Runnable {

    private final WebViewFragmentHandler arg$1;

    private WebViewReloadTask(WebViewFragmentHandler fragmentHandler) {
        arg$1 = fragmentHandler;
    }

    public static Runnable create(WebViewFragmentHandler fragmentHandler) {
        return new WebViewReloadTask(fragmentHandler);
    }

    @Override
    public void run() {
        WebViewFragmentHandler.handleReload(arg$1);
    }
}
