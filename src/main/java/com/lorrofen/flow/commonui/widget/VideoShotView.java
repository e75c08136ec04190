/*
 * Horizontally draggable strip whose left edge follows the finger, clamped between 0 and
 * maxOffset. maxOffset is the screen width minus the view's width and 16 dp on each side. After
 * each move it reports, through dragCallback, the left offset and the travel remaining, and
 * through progressCallback a progress value from 0 to 299. Both callbacks must be set before the
 * first move.
 */
package com.lorrofen.flow.commonui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.common.ViewUtils;

public class VideoShotView extends View {

    private int maxOffset;
    private rx.functions.Action2<Integer, Integer> dragCallback;
    private rx.functions.Action1<Integer> progressCallback;

    public void setProgressCallBack(rx.functions.Action1<Integer> callback) {
        this.progressCallback = callback;
    }

    public void setDragViewCallBack(rx.functions.Action2<Integer, Integer> callback) {
        this.dragCallback = callback;
    }


    public VideoShotView(Context context) {
        super(context);
    }

    public VideoShotView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoShotView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewWidth(int widthPx) {
        // Layout params must already exist, so call this after the view has a parent or has been
        // given params.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = widthPx;
        this.setLayoutParams(params);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recomputed on each size change so the drag range fits the current width.
        maxOffset = ViewUtils.getAppScreenWidth() - getMeasuredWidth() - ViewUtils.dpToPxFromApp(16) * 2;
    }

    private float touchDownX;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touch x is relative to the view, so the down point stays valid while the view
                // moves along with the finger.
                touchDownX = x;
                break;
            case MotionEvent.ACTION_MOVE:

                // Adding 0.5 before truncating rounds positive offsets to the nearest pixel.
                int offset = (int) (x - touchDownX + 0.5f);
                int newLeft = getLeft() + offset;
                int newRight = getRight() + offset;
                moveTo(newLeft, newRight);
                break;
        }


        // Every event is consumed, so the whole gesture stays with this view.
        return true;
    }

    public void moveTo(int left, int right) {
        // When left is clamped, right is rebuilt from the width so the view keeps its size at
        // either end.
        if (left < 0) {
            left = 0;
            right = left + getWidth();
        } else if (left >= maxOffset) {
            left = maxOffset;
            right = left + getWidth();
        }

        // Calling layout directly moves the view without requesting a new layout pass.
        layout(left, getTop(), right, getBottom());
        notifyCallbacks();
    }

    private void notifyCallbacks() {
        int leftPadding = getLeft();
        dragCallback.call(leftPadding, maxOffset - leftPadding);

        // Maps a left offset from 0 to maxOffset onto 0 to 300. Example: with maxOffset 600 and
        // left 300, progress is 300*3/600*100 = 150. The top end is capped at 299.
        int progress = (int) (leftPadding * 3.0f / maxOffset * 100);
        if (progress < 0) {
            progress = 0;
        } else if (progress > 299) {
            progress = 299;
        }
        progressCallback.call(progress);
    }
}
