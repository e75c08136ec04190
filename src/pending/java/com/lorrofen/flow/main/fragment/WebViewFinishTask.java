/*
 * Runnable holding a WebViewFragmentHandler. When run, it calls the static
 * WebViewFragmentHandler.handleFinish with that handler, so finishing can be posted as a task.
 */
package com.lorrofen.flow.main.fragment;

final class WebViewFinishTask implements Runnable {

    private final WebViewFragmentHandler arg$1;

    private WebViewFinishTask(WebViewFragmentHandler fragmentHandler) {
        arg$1 = fragmentHandler;
    }

    public static Runnable create(WebViewFragmentHandler fragmentHandler) {
        return new WebViewFinishTask(fragmentHandler);
    }

    @Override
    public void run() {
        WebViewFragmentHandler.handleFinish(arg$1);
    }
}
