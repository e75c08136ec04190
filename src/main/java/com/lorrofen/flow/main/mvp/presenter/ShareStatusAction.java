/*
 * Collection callback for the share dialog: logs a share event with status 1 only when the first
 * argument is true. The feed id is ignored, and a null first argument fails on unboxing.
 */
package com.lorrofen.flow.main.mvp.presenter;

import rx.functions.Action2;

final class ShareStatusAction implements Action2 {

    private final ItemFeedDetailBottomPresenter presenter;

    private ShareStatusAction(ItemFeedDetailBottomPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action2 create(ItemFeedDetailBottomPresenter presenter) {
        return new ShareStatusAction(presenter);
    }

    @Override
    public void call(Object collected, Object feedId) {
        if ((boolean) collected) {
            presenter.logShareEvent("1");
        }
    }
}
