/*
 * Adapts an RxJava Action1 so that each emitted list is appended to a NoticeMessageAdapter through
 * addData.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.userprofile.adapter.NoticeMessageAdapter;

import java.util.Collection;
import java.util.List;

import rx.functions.Action1;

final class NoticeMessageAddDataAction implements Action1 {
    private final NoticeMessageAdapter adapter;

    private NoticeMessageAddDataAction(NoticeMessageAdapter adapter) {
        this.adapter = adapter;
    }

    public static Action1 create(NoticeMessageAdapter adapter) {
        return new NoticeMessageAddDataAction(adapter);
    }

    @Override
    public void call(Object value) {
        // Any value that is not a List throws ClassCastException here, while null passes both
        // casts and reaches addData as null.
        adapter.addData((Collection) (List) value);
    }
}
