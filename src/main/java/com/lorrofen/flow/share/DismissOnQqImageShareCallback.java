/*
 * Rx callback given to the QQ image share of the rank-star panel; it ignores its value and
 * dismisses that panel's dialog.
 */
package com.lorrofen.flow.share;

import rx.functions.Action1;

final class DismissOnQqImageShareCallback implements Action1 {
    private final RankStarSharePanel panel;

    private DismissOnQqImageShareCallback(RankStarSharePanel panel) {
        this.panel = panel;
    }

    public static Action1 create(RankStarSharePanel panel) {
        return new DismissOnQqImageShareCallback(panel);
    }

    @Override
    public void call(Object o) {
        panel.dismissDialog();
    }
}
