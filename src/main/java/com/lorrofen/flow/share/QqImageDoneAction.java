/*
 * RxJava Action1 bound to one RankStarShare that ignores the emitted value and closes the share
 * sheet through the null-checked dismissDialog.
 */
package com.lorrofen.flow.share;

final class QqImageDoneAction implements rx.functions.Action1 {

    private final RankStarShare share;

    private QqImageDoneAction(RankStarShare share) {
        this.share = share;
    }

    public static rx.functions.Action1 create(RankStarShare share) {
        return new QqImageDoneAction(share);
    }

    @Override
    public void call(Object o) {
        share.dismissDialog();
    }
}
