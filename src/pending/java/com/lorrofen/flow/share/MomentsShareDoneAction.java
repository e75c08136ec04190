package com.lorrofen.flow.share;

/**
 * Callback that closes the share sheet after a WeChat Moments share.
 */
final class MomentsShareDoneAction implements rx.functions.b {

    private final RankStarShare share;

    private MomentsShareDoneAction(RankStarShare share) {
        this.share = share;
    }

    public static rx.functions.b create(RankStarShare share) {
        return new MomentsShareDoneAction(share);
    }

    @Override
    public void call(Object o) {
        share.dismissDialog();
    }
}
