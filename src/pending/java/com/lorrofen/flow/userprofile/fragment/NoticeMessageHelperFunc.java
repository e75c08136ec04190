/*
 * Stateless RxJava Func1, shared as one instance, that maps a String to a
 * ReadRecordTracker.ReadRecordStore through ReadRecordStore.fromJson.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.userprofile.helper.ReadRecordTracker;

import rx.functions.Func1;

final class NoticeMessageHelperFunc implements Func1 {
    private static final NoticeMessageHelperFunc INSTANCE = new NoticeMessageHelperFunc();

    private NoticeMessageHelperFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object value) {
        // An input that is not a String throws ClassCastException here.
        return ReadRecordTracker.ReadRecordStore.fromJson((String) value);
    }
}
