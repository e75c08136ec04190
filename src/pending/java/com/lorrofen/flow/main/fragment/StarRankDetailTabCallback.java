/*
 * Receives the Void item of an Rx stream and passes it to StarRankDetailTabFragment's static
 * onRefreshClick.
 */
package com.lorrofen.flow.main.fragment;

import rx.functions.Action1;

final class StarRankDetailTabCallback implements Action1 {

    private final StarRankDetailTabFragment fragment;

    private StarRankDetailTabCallback(StarRankDetailTabFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 newInstance(StarRankDetailTabFragment fragment) {
        return new StarRankDetailTabCallback(fragment);
    }

    @Override
    public void call(Object o) {
        // A Void item can only be null; any other object makes the cast throw.
        StarRankDetailTabFragment.onRefreshClick(fragment, (Void) o);
    }
}
