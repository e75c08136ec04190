package com.lorrofen.flow.share;

/**
 * Callback that closes the share sheet once the QQ Zone share finishes.
 */
final class DismissAction implements rx.functions.b {

    private final RankStarShare share;

    private DismissAction(RankStarShare share) {
        this.share = share;
    }

    public static rx.functions.b create(RankStarShare share) {
        return new DismissAction(share);
    }

    @Override
    public void call(Object o) {
        share.dismissDialog();
    }
}
