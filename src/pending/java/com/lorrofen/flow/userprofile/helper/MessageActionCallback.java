/*
 * Rx Action1 that captures a message, a lifecycle listener and a time value when it is created. It
 * forwards them, together with the emitted ChatStrangeData record, to onMessageAction on the
 * ChatSendHelper bound at creation.
 */
package com.lorrofen.flow.userprofile.helper;

import com.lorrofen.flow.data.room.userprofile.cache.ChatStrangeData;
import com.lorrofen.flow.listener.LifecycleListener;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import rx.functions.Action1;

final class MessageActionCallback implements Action1 {

    private final ChatSendHelper helper;
    private final IMMessage message;
    private final LifecycleListener listener;
    private final long time;

    private MessageActionCallback(ChatSendHelper chatSendHelper, IMMessage iMMessage, LifecycleListener lifecycleListener, long time) {
        this.helper = chatSendHelper;
        this.message = iMMessage;
        this.listener = lifecycleListener;
        this.time = time;
    }

    public static Action1 create(ChatSendHelper chatSendHelper, IMMessage iMMessage, LifecycleListener lifecycleListener, long time) {
        return new MessageActionCallback(chatSendHelper, iMMessage, lifecycleListener, time);
    }

    @Override
    public void call(Object obj) {
        // The cast throws ClassCastException for values that are not ChatStrangeData; null passes
        // through to the helper as a null record.
        this.helper.onMessageAction(this.message, this.listener, this.time, (ChatStrangeData) obj);
    }
}
