/*
 * Rx Action1 that remembers a message and its index when created. It then passes both, with the
 * emitted ChatStrangeData record, to ChatHistoryHelper.onMessageResult.
 */
package com.lorrofen.flow.userprofile.helper;

import com.lorrofen.flow.data.room.userprofile.cache.ChatStrangeData;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import rx.functions.Action1;

final class MessageResultCallback implements Action1 {

    private final ChatHistoryHelper helper;
    private final IMMessage message;
    private final int index;

    private MessageResultCallback(ChatHistoryHelper helper, IMMessage message, int index) {
        this.helper = helper;
        this.message = message;
        this.index = index;
    }

    public static Action1 create(ChatHistoryHelper helper, IMMessage message, int index) {
        return new MessageResultCallback(helper, message, index);
    }

    /**
     * Emitted values that are not ChatStrangeData make the cast throw ClassCastException; null
     * reaches the helper as a null record.
     */
    @Override
    public void call(Object record) {
        this.helper.onMessageResult(this.message, this.index, (ChatStrangeData) record);
    }
}
