/*
 * Adapts an RxJava Action1 so that each emitted list replaces the NoticeMessageAdapter's contents
 * through setNewData, where the sibling action appends instead.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.userprofile.adapter.NoticeMessageAdapter;

import java.util.List;

import rx.functions.Action1;

final class NoticeMessageSetDataAction implements Action1 {
    private final NoticeMessageAdapter adapter;

    private NoticeMessageSetDataAction(NoticeMessageAdapter adapter) {
        this.adapter = adapter;
    }

    public static Action1 create(NoticeMessageAdapter adapter) {
        return new NoticeMessageSetDataAction(adapter);
    }

    @Override
    public void call(Object value) {
        // A value that is not a List throws ClassCastException, and null is passed through as-is.
        adapter.setNewData((List) value);
    }
}
