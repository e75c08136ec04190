/*
 * Adapts a raw RxJava Action1 to the fragment's handleStringAction, casting its single argument to
 * String.
 */
package com.lorrofen.flow.nearbyschool.view;

import rx.functions.Action1;

final class SchoolFeedStringCallback implements Action1 {

    private final SchoolFeedFragment fragment;

    private SchoolFeedStringCallback(SchoolFeedFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(SchoolFeedFragment fragment) {
        return new SchoolFeedStringCallback(fragment);
    }

    @Override
    public void call(Object o) {
        // A value that is not a String throws ClassCastException; null passes the cast.
        fragment.handleStringAction((String) o);
    }
}
