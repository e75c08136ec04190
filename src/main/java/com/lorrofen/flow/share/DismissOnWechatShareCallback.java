package com.lorrofen.flow.share;

import rx.functions.Action1;

/**
 * Closes the star-ranking sheet when the WeChat chat image share calls back. It has the same shape
 * as the Moments callback.
 */
final class DismissOnWechatShareCallback implements Action1 {
    private final RankStarSharePanel presenter;

    private DismissOnWechatShareCallback(RankStarSharePanel presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(RankStarSharePanel presenter) {
        return new DismissOnWechatShareCallback(presenter);
    }

    @Override
    public void call(Object value) {
        // The share has been handed off, so the sheet is closed, as after the QQ shares.
        presenter.dismissDialog();
    }
}
