package com.lorrofen.flow.share;

/**
 * Callback that closes the share sheet after a QQ image share.
 */
final class QqImageDoneAction implements rx.functions.b {

    private final RankStarShare share;

    private QqImageDoneAction(RankStarShare share) {
        this.share = share;
    }

    public static rx.functions.b create(RankStarShare share) {
        return new QqImageDoneAction(share);
    }

    @Override
    public void call(Object o) {
        share.dismissDialog();
    }
}
