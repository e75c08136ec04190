/*
 * Bridges an RxJava Action2 that carries a String and then a Boolean to
 * FeedVideoListFragment.handleStringBool, with the bound fragment.
 */
package com.lorrofen.flow.video.fragment;

import rx.functions.Action2;

final class FeedVideoStringBoolCallback implements Action2 {

    private final FeedVideoListFragment fragment;

    private FeedVideoStringBoolCallback(FeedVideoListFragment fragment) {
        this.fragment = fragment;
    }

    public static Action2 create(FeedVideoListFragment fragment) {
        return new FeedVideoStringBoolCallback( fragment );
    }

    @Override
    public void call(Object first, Object second) {
        // Argument order matters: a Boolean in the first position would fail the String cast.
        FeedVideoListFragment.handleStringBool(this.fragment, (String) first, (Boolean) second);
    }
}
