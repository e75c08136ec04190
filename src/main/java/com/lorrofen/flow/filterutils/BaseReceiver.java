/*
 * BroadcastReceiver whose final onReceive hands each intent first to an optional IntentListener,
 * then to the onBroadcast hook, which does nothing unless a subclass overrides it.
 */
package com.lorrofen.flow.filterutils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BaseReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // With no listener set, only onBroadcast runs; subclasses extend behavior through
        // onBroadcast because onReceive is final.
        if (listener != null) {
            listener.accept(intent);
        }
        onBroadcast(context, intent);
    }

    public static interface IntentListener {
        void accept(Intent t);
    }

    private IntentListener listener;

    public void onBroadcast(Context context, Intent intent) {

    }
}
