/*
 * RxJava Action1 bound to one RankStarShare that ignores the emitted value and closes the share
 * dialog through dismissDialog, which tolerates a null dialog.
 */
package com.lorrofen.flow.share;

final class DismissAction implements rx.functions.Action1 {

    private final RankStarShare share;

    private DismissAction(RankStarShare share) {
        this.share = share;
    }

    public static rx.functions.Action1 create(RankStarShare share) {
        return new DismissAction(share);
    }

    @Override
    public void call(Object o) {
        share.dismissDialog();
    }
}
