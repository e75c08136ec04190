/*
 * Adapts a raw RxJava Action1 to the fragment's handleViewAction, casting its single argument to
 * View.
 */
package com.lorrofen.flow.nearbyschool.view;

import android.view.View;
import rx.functions.Action1;

final class SchoolFeedViewCallback implements Action1 {

    private final SchoolFeedFragment fragment;

    private SchoolFeedViewCallback(SchoolFeedFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(SchoolFeedFragment fragment) {
        return new SchoolFeedViewCallback(fragment);
    }

    @Override
    public void call(Object o) {
        // A value that is not a View throws ClassCastException; null passes the cast.
        fragment.handleViewAction((View) o);
    }
}
