/*
 * Binds a SchoolBibiFeedListFragment to an Action1 so that each emission calls the fragment's
 * static send handler with that fragment.
 */
package com.lorrofen.flow.bibi.fragment;

import rx.functions.Action1;

/**
 * Forwards a Void event to SchoolBibiFeedListFragment.onSendClick; only null passes the cast.
 */
final class SchoolFeedListAction implements Action1 {

    private final SchoolBibiFeedListFragment fragment;

    private SchoolFeedListAction(SchoolBibiFeedListFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(SchoolBibiFeedListFragment fragment) {
        return new SchoolFeedListAction(fragment);
    }

    @Override
    public void call(Object arg) {
        // The handler is static, so the fragment is passed as the first argument rather than used
        // as the receiver.
        SchoolBibiFeedListFragment.onSendClick(fragment, (Void)arg);
    }
}
