/*
 * Rx callback given to the rank-star panel's Qzone image share; it ignores the value it receives
 * and dismisses that panel's dialog.
 */
package com.lorrofen.flow.share;

import rx.functions.Action1;

final class DismissOnZoneShareCallback implements Action1 {
    private final RankStarSharePanel panel;

    private DismissOnZoneShareCallback(RankStarSharePanel panel) {
        this.panel = panel;
    }

    public static Action1 create(RankStarSharePanel panel) {
        return new DismissOnZoneShareCallback(panel);
    }

    @Override
    public void call(Object o) {
        panel.dismissDialog();
    }
}
