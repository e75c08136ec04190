/*
 * Rotates the footer arrow while the active-people list is pulled past its end. Each offset
 * becomes a 0–1 progress measured against 50dp. The shared LocationDetailHelper then turns the
 * arrow open at 0.7 or more and back once progress drops under 0.7.
 */
package com.lorrofen.flow.main.helper;

import android.widget.ImageView;

import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.overscroll.OverScrollListener;
import com.lorrofen.flow.commonui.overscroll.OverScrollState;

final class ArrowRotateScrollListener implements OverScrollListener {
    private final LocationDetailHelper helper;
    private final ImageView arrowView;

    private ArrowRotateScrollListener(LocationDetailHelper helper, ImageView arrowView) {
        this.helper = helper;
        this.arrowView = arrowView;
    }

    public static OverScrollListener create(LocationDetailHelper helper, ImageView arrowView) {
        return new ArrowRotateScrollListener(helper, arrowView);
    }

    @Override
    public void onOverScroll(OverScrollState overScrollState, int i, float v) {
        // For example, a 40dp pull gives 0.8 and opens the arrow, a 25dp pull gives 0.5, and
        // anything past 50dp is clamped to 1.
        final float v1 = helper.clampProgress(Math.abs(v / ViewUtils.dpToPxFromApp(50f)));
        if (v1 >= 0.7F) {
            helper.expandArrow(arrowView);
        }
        // Collapsing only when the expanded flag is set stops a resting arrow from being animated
        // again on every small offset.
        if (v1 < 0.7F && helper.expanded) {
            helper.collapseArrow(arrowView);
        }
    }
}
