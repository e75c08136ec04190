/*
 * Stateless shared action that casts its argument to Boolean and passes it to
 * LookForFriendPraisedAdapter.onToggleChanged; a non-Boolean argument fails the cast.
 */
package com.lorrofen.flow.main.adapter;

final class PraisedToggleAction implements rx.functions.Action1 {

    private static final PraisedToggleAction INSTANCE = new PraisedToggleAction();

    private PraisedToggleAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        LookForFriendPraisedAdapter.onToggleChanged((Boolean) o);
    }
}
