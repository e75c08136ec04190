/*
 * Adapts an Action1 to the Callback2 interface: each call casts its data to a CustomNotification
 * and passes it, with the wrapped action, to ImNotificationParser.notifyFriendType.
 */
package com.lorrofen.flow.utils;

import com.lorrofen.flow.listener.Callback2;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import rx.functions.Action1;

final class CustomNotificationAction implements com.lorrofen.flow.listener.Callback2 {

    private final Action1 action;

    private CustomNotificationAction(Action1 action) {
        this.action = action;
    }

    public static Callback2 of(Action1 action) {
        return new CustomNotificationAction(action);
    }

    @Override
    public void call(Object data) {

        // Data of any other type fails this cast.
        ImNotificationParser.notifyFriendType(action, (CustomNotification) data);
    }
}
