package com.lorrofen.flow.listener;

import com.lorrofen.flow.data.model.type.AppIMNotifyType;

/**
 * Told of the IM connection's state and of the app's custom IM notifications.
 */
public interface IMNotifyListener {

    void onConnected();

    void onDisconnected();

    void onReconnecting();

    void onStatusChanged(boolean hasNew);

    void onNotify(AppIMNotifyType type);
}
