/*
 * One shared, stateless Action1 that casts each emitted value to Boolean and hands it to
 * BaseFindFriendAdapter.BooleanHandler.access$9700.
 */
package com.lorrofen.flow.main.adapter;

import rx.functions.Action1;

final class BaseFindFriendBooleanAction implements Action1 {

    private static final BaseFindFriendBooleanAction INSTANCE = new BaseFindFriendBooleanAction();

    private BaseFindFriendBooleanAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object object) {
        // A non-Boolean item throws ClassCastException here, while null passes the cast.
        BaseFindFriendAdapter.BooleanHandler.access$9700((Boolean) object);
    }
}
