/*
 * Posted by TargetPageLoader.loadTargetSchema before its request is sent; when it runs, it ends
 * the load with an empty schema unless the request callback has already set the finished flag.
 */
package com.lorrofen.flow.utils;

import com.lorrofen.flow.listener.Callback2;

final class LoadFallbackRunnable implements Runnable {

    private final TargetPageLoader loader;
    private final Callback2<String> callback;

    public static Runnable create(TargetPageLoader loader, Callback2<String> callback) {
        return new LoadFallbackRunnable(loader, callback);
    }

    private LoadFallbackRunnable(TargetPageLoader loader, Callback2<String> callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (!loader.finished) {
            loader.setFinished(true);
            callback.call("");
        }
    }
}
