/*
 * Adapts a raw RxJava Action1 to the fragment's handleViewShow, casting its single argument to
 * View.
 */
package com.lorrofen.flow.nearbyschool.view;

import android.view.View;
import rx.functions.Action1;

final class SchoolFeedViewShowCallback implements Action1 {

    private final SchoolFeedFragment fragment;

    private SchoolFeedViewShowCallback(SchoolFeedFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(SchoolFeedFragment fragment) {
        return new SchoolFeedViewShowCallback(fragment);
    }

    @Override
    public void call(Object o) {
        // A value that is not a View throws ClassCastException; null passes the cast unchanged.
        fragment.handleViewShow((View) o);
    }
}
