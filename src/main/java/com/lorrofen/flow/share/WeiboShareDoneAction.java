package com.lorrofen.flow.share;

/**
 * Callback that closes the share sheet after a Weibo share.
 */
final class WeiboShareDoneAction implements rx.functions.Action1 {

    private final RankStarShare share;

    private WeiboShareDoneAction(RankStarShare share) {
        this.share = share;
    }

    public static rx.functions.Action1 create(RankStarShare share) {
        return new WeiboShareDoneAction(share);
    }

    @Override
    public void call(Object o) {
        share.dismissDialog();
    }
}
