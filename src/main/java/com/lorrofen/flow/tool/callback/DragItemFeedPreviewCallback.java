/*
 * Lets users reorder RecyclerView items by dragging, mutating the adapter's data list in place.
 * getMovementFlags decides which directions an item may move, and onMove shifts it to the target
 * by adjacent swaps, reports the move and notifies the adapter. onSelectedChanged shrinks the
 * picked item and stores centerOffset, which onChildDrawOver uses to shrink it further during
 * vertical drags; clearView restores the view. The clear and animation-end callbacks are called
 * without null checks, so set them before any drag.
 */
package com.lorrofen.flow.tool.callback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.tool.mvp.model.ItemFeedMoreAddPreviewModel;

import java.util.Collections;

import rx.functions.Action2;

public class DragItemFeedPreviewCallback extends ItemTouchHelper.Callback {

    private BaseRecycleAdapter adapter;
    /**
     * Half the screen height minus half the dragged item's on-screen top, set when a drag starts
     * and compared with the vertical drag distance.
     */
    private int centerOffset;
    /**
     * Index of the last item at construction time; it is not refreshed when the data changes and
     * only goes to the animation-end callback.
     */
    private int lastPosition;
    private Callback2<Integer> clearCallback;
    private Action2<View, Integer> animationEndCallback;
    private Action2<Integer, Integer> moveCallback;
    private boolean hasDragged;

    public void setClearCallback(Callback2<Integer> clearCallback) {
        this.clearCallback = clearCallback;
    }

    public void setAnimationEndCallback(Action2<View, Integer> animationEndCallback) {
        this.animationEndCallback = animationEndCallback;
    }

    public void setMoveCallback(Action2<Integer, Integer> moveCallback) {
        this.moveCallback = moveCallback;
    }

    public DragItemFeedPreviewCallback(BaseRecycleAdapter adapter) {
        this.adapter = adapter;
        lastPosition = adapter.getData().size() - 1;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = 0; int swipeFlags = 0;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so grids must be tested first to get
        // four-way dragging without swipes.
        if (layoutManager instanceof GridLayoutManager) {
            swipeFlags = 0;
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            final int orientation = linearLayoutManager.getOrientation();
            if (orientation == GridLayoutManager.HORIZONTAL) {
                swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                int size = adapter.getData().size();
                // A trailing ItemFeedMoreAddPreviewModel is pinned: a holder at the last index can
                // neither drag nor swipe.
                if (viewHolder.getAdapterPosition() >= size - 1 && adapter.getData().get(size - 1) instanceof ItemFeedMoreAddPreviewModel) {
                    swipeFlags = 0;
                    dragFlags = 0;
                } else {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                }
            } else {
                // Vertical lists move only along the list axis; any other layout manager leaves
                // both flags at zero.
                swipeFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }
        }

        // Lists of two or fewer items are locked whatever the layout, overriding every flag set
        // above.
        if (adapter.getData().size() <= 2) {
            dragFlags = 0;
            swipeFlags = 0;
        }

        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition(); //得到拖动ViewHolder的position
        int toPosition = target.getAdapterPosition(); //得到目标ViewHolder的position
        int size = adapter.getData().size();
        // Refusing any target at or beyond the last index keeps a trailing add-more item at the
        // end.
        if (toPosition >= size - 1 && adapter.getData().get(size - 1) instanceof ItemFeedMoreAddPreviewModel) {
            return false;
        }
        // Adjacent swaps shift the in-between items by one; e.g. moving 1 to 4 swaps (1,2), (2,3),
        // (3,4), so the item lands at 4 and the old 2..4 become 1..3.
        if (fromPosition < toPosition) {
            //分别把中间所有的item的位置重新交换
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(adapter.getData(), i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(adapter.getData(), i, i - 1);
            }
        }

        if (moveCallback != null) {
            moveCallback.call(fromPosition, toPosition);
        }

        // A single notifyItemMoved matches the list, because the swaps amount to removing at
        // fromPosition and inserting at toPosition.
        adapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

        hasDragged = false;

        float abs = Math.abs(dY);
        // With centerOffset 600 and dY 300, alpha is 300/400 = 0.75, so opacity clamps to 0.8 and
        // scale becomes 0.75; farther from the threshold the 0.9 selection scale stays.
        if (centerOffset - abs <= 400) {
            float alpha = (centerOffset - abs) * 1.f / 400.f;
            // 根据触摸距离设置按钮的透明度
            viewHolder.itemView.setAlpha(alpha > 0.8f ? alpha : 0.8f);

            viewHolder.itemView.setScaleX(alpha > 0.5f ? alpha : 0.5f);
            viewHolder.itemView.setScaleY(alpha > 0.5f ? alpha : 0.5f);
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // ItemTouchHelper passes null when the drag ends, so these start-of-drag effects run only
        // for a real selection.
        if (viewHolder != null) {
            int[] pos = new int[2];
            viewHolder.itemView.getLocationOnScreen(pos);
            // E.g. a 1920 screen with the item top at 800 gives 960 - 400 = 560.
            centerOffset = ViewUtils.getAppScreenHeight() / 2 - pos[1] / 2;

            viewHolder.itemView.setAlpha(0.8f);
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(viewHolder.itemView, View.SCALE_X.getName(), 0.9f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(viewHolder.itemView, View.SCALE_Y.getName(), 0.9f);
            AnimatorSet set = new AnimatorSet();
            set.setDuration(150);
            set.playTogether(scaleX, scaleY);
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    animationEndCallback.call(viewHolder.itemView, lastPosition);
                }
            });
            set.start();
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.getAdapterPosition();
        // Resetting scale and alpha keeps a recycled view from keeping drag styling; a fully
        // transparent view is left as is.
        if (viewHolder.itemView.getAlpha() > 0) {
            viewHolder.itemView.setScaleX(1);
            viewHolder.itemView.setScaleY(1);
            viewHolder.itemView.setAlpha(1);
        }

        clearCallback.call(null);
        hasDragged = false;
    }
}
