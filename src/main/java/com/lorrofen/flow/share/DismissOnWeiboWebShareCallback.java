package com.lorrofen.flow.share;

import rx.functions.Action1;

/**
 * Closes the star-ranking sheet when the Weibo share calls back. It has the same shape as the
 * WeChat callbacks.
 */
final class DismissOnWeiboWebShareCallback implements Action1 {
    private final RankStarSharePanel presenter;

    private DismissOnWeiboWebShareCallback(RankStarSharePanel presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(RankStarSharePanel presenter) {
        return new DismissOnWeiboWebShareCallback(presenter);
    }

    @Override
    public void call(Object value) {
        // The share has been handed off, so the sheet is closed, as after the QQ shares.
        presenter.dismissDialog();
    }
}
