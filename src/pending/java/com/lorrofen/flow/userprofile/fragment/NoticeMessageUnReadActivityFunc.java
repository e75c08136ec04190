/*
 * Stateless Func1, shared as a single instance, that maps a FragmentActivity to the result of
 * NoticeMessageUnReadFragment.unreadModelFor.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.support.v4.app.FragmentActivity;

import rx.functions.Func1;

final class NoticeMessageUnReadActivityFunc implements Func1 {
    private static final NoticeMessageUnReadActivityFunc INSTANCE = new NoticeMessageUnReadActivityFunc();

    private NoticeMessageUnReadActivityFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object value) {
        // Any input that is not a FragmentActivity throws ClassCastException.
        return NoticeMessageUnReadFragment.unreadModelFor((FragmentActivity) value);
    }
}
