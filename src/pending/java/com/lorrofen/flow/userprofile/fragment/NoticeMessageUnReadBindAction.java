/*
 * Action1 that stores each emitted ReadRecordTracker.ReadRecordStore into the unreadModel field of
 * the captured fragment.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.userprofile.helper.ReadRecordTracker;

import rx.functions.Action1;

final class NoticeMessageUnReadBindAction implements Action1 {
    private final NoticeMessageUnReadFragment fragment;

    private NoticeMessageUnReadBindAction(NoticeMessageUnReadFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(NoticeMessageUnReadFragment fragment) {
        return new NoticeMessageUnReadBindAction(fragment);
    }

    @Override
    public void call(Object value) {
        // Each emission overwrites the previous store, so the field always holds the latest one,
        // and a null emission sets it to null.
        fragment.unreadModel = (ReadRecordTracker.ReadRecordStore) value;
    }
}
