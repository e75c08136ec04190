/*
 * RxJava Action1 set as the KeepAliveManager callback in startKeepAlive. Each call ignores its
 * argument and has MainInitializer send one keep-alive request to the server.
 */
package com.lorrofen.flow.main.startup;

import rx.functions.Action1;

final class KeepAliveAction implements Action1 {

    private final MainInitializer mainInitializer;

    private KeepAliveAction(MainInitializer mainInitializer) {
        this.mainInitializer = mainInitializer;
    }

    public static Action1 create(MainInitializer mainInitializer) {
        return new KeepAliveAction(mainInitializer);
    }

    @Override
    public void call(Object o) {
        mainInitializer.reportKeepAlive();
    }
}
