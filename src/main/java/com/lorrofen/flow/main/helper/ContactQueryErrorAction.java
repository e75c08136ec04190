/*
 * Error handler for the address book query in queryContactMaps. It drops the throwable and calls
 * the callback with null, the same value the empty case reports.
 */
package com.lorrofen.flow.main.helper;

final class ContactQueryErrorAction implements rx.functions.Action1 {
    private final rx.functions.Action1 callback;

    private ContactQueryErrorAction(rx.functions.Action1 callback) {
        this.callback = callback;
    }

    public static rx.functions.Action1 create( rx.functions.Action1 callback) {
        return new ContactQueryErrorAction(callback);
    }

    @Override
    public void call(Object response) {
        callback.call(null);
    }
}
