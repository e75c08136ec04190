/*
 * Callback adapter from Callback2 to the fragment's static onFeedRemoved, carrying the fragment
 * captured at creation.
 */
package com.lorrofen.flow.bibi.fragment;

import com.lorrofen.flow.listener.Callback2;

/**
 * Passes a String result to SchoolBibiFeedListFragment.onFeedRemoved; a non-String argument throws
 * at the cast.
 */
final class SchoolFeedListStringListener implements Callback2 {

    private final SchoolBibiFeedListFragment fragment;

    private SchoolFeedListStringListener(SchoolBibiFeedListFragment fragment) {
        this.fragment = fragment;
    }

    public static Callback2 create(SchoolBibiFeedListFragment fragment) {
        return new SchoolFeedListStringListener(fragment);
    }

    @Override
    public void call(Object arg) {
        // The argument is forwarded unchanged; a null argument passes the String cast and reaches
        // onFeedRemoved as null.
        SchoolBibiFeedListFragment.onFeedRemoved(fragment, (String)arg);
    }
}
