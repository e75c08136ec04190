package com.lorrofen.flow.listener;

import com.lorrofen.flow.data.model.type.AppIMNotifyType;

/**
 * An {@link IMNotifyListener} whose callbacks do nothing unless overridden.
 */
public abstract class IMNotifyAdapter implements IMNotifyListener {

    @Override
    public void onConnected() {
    }

    @Override
    public void onDisconnected() {
    }

    @Override
    public void onReconnecting() {
    }

    @Override
    public void onStatusChanged(boolean hasNew) {
    }

    @Override
    public void onNotify(AppIMNotifyType type) {
    }
}
