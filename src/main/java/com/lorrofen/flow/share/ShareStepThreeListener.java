package com.lorrofen.flow.share;

import rx.functions.Action1;

/**
 * Adapts an Rx click stream to the presenter's third share step. It has the same shape as the
 * other step listeners.
 */
final class ShareStepThreeListener implements Action1 {
    private final RankStarSharePanel presenter;

    private ShareStepThreeListener(RankStarSharePanel presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(RankStarSharePanel presenter) {
        return new ShareStepThreeListener(presenter);
    }

    @Override
    public void call(Object value) {
        // The share has been handed off, so the sheet is closed, as after the QQ shares.
        presenter.dismissDialog();
    }
}
