/*
 * RxJava Action1 bound to one RankStarShare that ignores the emitted value and closes the share
 * sheet through the null-checked dismissDialog.
 */
package com.lorrofen.flow.share;

final class MomentsShareDoneAction implements rx.functions.Action1 {

    private final RankStarShare share;

    private MomentsShareDoneAction(RankStarShare share) {
        this.share = share;
    }

    public static rx.functions.Action1 create(RankStarShare share) {
        return new MomentsShareDoneAction(share);
    }

    @Override
    public void call(Object o) {
        share.dismissDialog();
    }
}
