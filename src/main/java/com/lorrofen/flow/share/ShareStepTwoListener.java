package com.lorrofen.flow.share;

import rx.functions.Action1;

/**
 * Adapts an Rx click stream to the presenter's second share step. It has the same shape as the
 * first-step listener.
 */
final class ShareStepTwoListener implements Action1 {
    private final RankStarSharePanel presenter;

    private ShareStepTwoListener(RankStarSharePanel presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(RankStarSharePanel presenter) {
        return new ShareStepTwoListener(presenter);
    }

    @Override
    public void call(Object value) {
        // The share has been handed off, so the sheet is closed, as after the QQ shares.
        presenter.dismissDialog();
    }
}
