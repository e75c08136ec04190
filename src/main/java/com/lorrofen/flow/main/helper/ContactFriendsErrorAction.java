/*
 * Error handler of loadContactFriends that ignores the throwable and calls the Action2 callback
 * with null for both lists, so the receiver must handle nulls.
 */
package com.lorrofen.flow.main.helper;

final class ContactFriendsErrorAction implements rx.functions.Action1 {
    private final rx.functions.Action2 callback;

    private ContactFriendsErrorAction(rx.functions.Action2 callback) {
        this.callback = callback;
    }

    public static rx.functions.Action1 create(rx.functions.Action2 callback) {
        return new ContactFriendsErrorAction(callback);
    }

    @Override
    public void call(Object response) {
        callback.call(null, null);
    }
}
