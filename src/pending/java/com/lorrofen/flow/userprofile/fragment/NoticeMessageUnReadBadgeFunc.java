/*
 * Stateless Func1, shared as a single instance, that maps a FragmentActivity to the result of
 * NoticeMessageUnReadFragment.unreadBadgeFor; input of any other type throws ClassCastException.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.support.v4.app.FragmentActivity;

import rx.functions.Func1;

final class NoticeMessageUnReadBadgeFunc implements Func1 {
    private static final NoticeMessageUnReadBadgeFunc INSTANCE = new NoticeMessageUnReadBadgeFunc();

    private NoticeMessageUnReadBadgeFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object value) {
        return NoticeMessageUnReadFragment.unreadBadgeFor((FragmentActivity) value);
    }
}
