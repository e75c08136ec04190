/*
 * Binds one IMMessage, and when a ChatStrangeData record is emitted, passes both to the static
 * ChatSendHelper.onMessageStatus; no helper instance is kept.
 */
package com.lorrofen.flow.userprofile.helper;

import com.lorrofen.flow.data.room.userprofile.cache.ChatStrangeData;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import rx.functions.Action1;

final class MessageStatusCallback implements Action1 {

    private final IMMessage message;

    private MessageStatusCallback(IMMessage iMMessage) {
        this.message = iMMessage;
    }

    public static Action1 create(IMMessage iMMessage) {
        return new MessageStatusCallback(iMMessage);
    }

    @Override
    public void call(Object obj) {
        ChatSendHelper.onMessageStatus(this.message, (ChatStrangeData) obj);
    }
}
