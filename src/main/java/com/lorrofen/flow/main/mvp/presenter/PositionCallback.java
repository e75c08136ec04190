/*
 * Rx action that reports a video share click for the stored position through the header presenter;
 * emissions must be null because they are cast to Void.
 */
package com.lorrofen.flow.main.mvp.presenter;

import rx.functions.Action1;

final class PositionCallback implements Action1 {

    private final int position;

    private PositionCallback(int position) {
        this.position = position;
    }

    public static Action1 create(int position) {
        return new PositionCallback(position);
    }

    @Override
    public void call(Object unused) {
        ItemFeedHeaderPresenter.reportVideoShareClick(position, (Void) unused);
    }
}
