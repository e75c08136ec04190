/*
 * Runnable that MainInitializer.initialize hands to ThreadUtils2.post after its startup tasks. It
 * starts keep-alive with the given context, opens push, then checks the NIM credentials and
 * registers the chat attachment parser, in that order.
 */
package com.lorrofen.flow.main.startup;

import android.content.Context;

import com.lorrofen.flow.push.PushManager2;

final class ContextInitTask implements Runnable {

    private final MainInitializer mainInitializer;
    private final Context context;

    private ContextInitTask(MainInitializer mainInitializer, Context context) {
        this.mainInitializer = mainInitializer;
        this.context = context;
    }

    public static Runnable create(MainInitializer mainInitializer, Context context) {
        return new ContextInitTask(mainInitializer, context);
    }

    @Override
    public void run() {
        mainInitializer.startKeepAlive(context);
        PushManager2.Companion.getInstance().openPush2(context);
        mainInitializer.initNimAndChat();
    }
}
