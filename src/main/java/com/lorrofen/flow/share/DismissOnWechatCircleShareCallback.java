package com.lorrofen.flow.share;

import rx.functions.Action1;

/**
 * Closes the star-ranking sheet when the WeChat Moments image share calls back. It holds only the
 * presenter, so each instance is bound to one presenter.
 */
final class DismissOnWechatCircleShareCallback implements Action1 {
    private final RankStarSharePanel presenter;

    private DismissOnWechatCircleShareCallback(RankStarSharePanel presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(RankStarSharePanel presenter) {
        return new DismissOnWechatCircleShareCallback(presenter);
    }

    @Override
    public void call(Object value) {
        // The share has been handed off, so the sheet is closed, as after the QQ shares.
        presenter.dismissDialog();
    }
}
