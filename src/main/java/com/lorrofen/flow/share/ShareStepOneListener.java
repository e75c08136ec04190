package com.lorrofen.flow.share;

import rx.functions.Action1;

/**
 * Adapts an Rx click stream to the presenter's first share step. It holds only the presenter, so
 * each instance is bound to one presenter.
 */
final class ShareStepOneListener implements Action1 {
    private final RankStarSharePanel presenter;

    private ShareStepOneListener(RankStarSharePanel presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(RankStarSharePanel presenter) {
        return new ShareStepOneListener(presenter);
    }

    @Override
    public void call(Object value) {
        // The share has been handed off, so the sheet is closed, as after the QQ shares.
        presenter.dismissDialog();
    }
}
