/*
 * Snaps a horizontally scrolling RecyclerView so that the chosen item's leading edge lines up with
 * the list's padded start, rather than centring it as LinearSnapHelper does. findSnapView picks
 * the item, and calculateDistanceToFinalSnap turns that choice into a scroll offset. Both read one
 * OrientationHelper that is built lazily on first use and then kept.
 */
package com.lorrofen.flow.commonui.widget;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class FlowSnapHelper extends LinearSnapHelper {
    /**
     * Created on the first call to getHorizontalHelper and reused on every later call, whichever
     * layout manager is passed then.
     */
    private OrientationHelper horizontalHelper;

    // 计算停止时需要滚动的距离：让目标View的起始边对齐列表起始位置
    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        // Index 1 (vertical) is never written, so it keeps the array's default 0; a manager that
        // cannot scroll horizontally gets {0, 0}.
        int[] out = new int[2];

        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper helper = getHorizontalHelper(layoutManager);
            // Example: a decorated start of -60 px with 16 px of left padding gives -76, so the
            // list scrolls back 76 px and the item's start meets the padding.
            out[0] = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        } else {
            out[0] = 0;
        }


        return out;
    }

    // 找到要靠近的那个View
    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        View snapView;
        OrientationHelper helper = getHorizontalHelper(layoutManager);
        if (layoutManager instanceof LinearLayoutManager) {
            int firstPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            int lastPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();

            // With no laid-out item there is nothing to snap to; when the last adapter item is on
            // screen, that item becomes the target.
            if (firstPosition == RecyclerView.NO_POSITION) {
                return null;
            }else if (lastPosition == layoutManager.getItemCount() - 1){
                return layoutManager.findViewByPosition(lastPosition);
            }else {
                snapView = layoutManager.findViewByPosition(firstPosition);
                // The first visible item is kept only while at least half of its decorated width
                // still shows. Example: a 200 px item whose end sits at 80 px (80 < 100) gives way
                // to the next position.
                if (helper.getDecoratedEnd(snapView) < helper.getDecoratedMeasurement(snapView) / 2 || helper.getDecoratedEnd(snapView) <= 0) {
                    snapView = layoutManager.findViewByPosition(firstPosition + 1);
                }
                return snapView;
            }
        } else {
            return super.findSnapView(layoutManager);
        }
    }

    private OrientationHelper getHorizontalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }
}
