/*
 * RecyclerView that decides, per gesture, whether its parent may intercept touches. When item 0 is
 * fully visible, or a list shorter than minItemCount shows its last item fully, the parent is free
 * to intercept. Otherwise each ACTION_DOWN blocks the parent, and the first move past an 8-pixel
 * slop decides. A sideways move sets horizontalLocked and keeps the parent blocked until the
 * finger lifts, while a vertical move hands the drag back.
 */
package com.lorrofen.flow.commonui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Description: 功能: 首个item未完全显示时，才锁定水平滚动
 */

public class HorizontalRecyclerView extends RecyclerView {

    private static final int TOUCH_STATE_REST = 0;
    private static final int TOUCH_STATE_SCROLL = 1;
    private static final int TOUCH_STATE_HORIZONTAL_SCROLL = 2;
    //水平滚动类型
    private boolean horizontalLocked;
    //触屏按下坐标Y
    private float startY;
    //触屏按下坐标X
    private float startX;
    //Touch状态
    private int touchState = TOUCH_STATE_REST;

    private int minItemCount = 10;


    public HorizontalRecyclerView(Context context) {
        super(context);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        boolean dispatch;
        //Touch事件手动拦截，通过事件获得滑动类型
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        // The cast requires a LinearLayoutManager; with no manager or adapter, the default
        // dispatch runs.
        if (layoutManager == null || getAdapter() == null) {
            return super.dispatchTouchEvent(ev);
        }
        // Example: with minItemCount 10 and 6 items, seeing item 5 fully is enough even if item 0
        // is scrolled off; with 12 items, only item 0 being fully visible counts.
        boolean isSlidingToLast = (layoutManager.findFirstCompletelyVisibleItemPosition() == 0)
                || (getAdapter().getItemCount() < minItemCount && layoutManager.findLastCompletelyVisibleItemPosition() == getAdapter().getItemCount() - 1);
        if (isSlidingToLast) {
            getParent().requestDisallowInterceptTouchEvent(false);
            dispatch = super.dispatchTouchEvent(ev);
        } else {
            // Clearing horizontalLocked on lift lets the next ACTION_DOWN reach
            // handleHorizontalTouch; while it is set, events skip that method and the parent stays
            // blocked from the earlier ACTION_DOWN.
            if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                //当屏幕Touch响应结束时，恢复水平滚动状态
                horizontalLocked = false;
            } else if (!horizontalLocked) {
                handleHorizontalTouch(ev);
            }

            dispatch = super.dispatchTouchEvent(ev);
        }
        return dispatch;
    }

    /**
     * 水平滚动判断
     */
    private void handleHorizontalTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getY();
                startX = event.getX();
                touchState = TOUCH_STATE_SCROLL;
                //禁止父控件拦截事件
                getParent().requestDisallowInterceptTouchEvent(true);
                break;

            //事件完成
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (touchState == TOUCH_STATE_HORIZONTAL_SCROLL) {
                    touchState = TOUCH_STATE_REST;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    horizontalLocked = false;
                } else {
                    touchState = TOUCH_STATE_REST;
                }
                break;

            //事件滚动
            case MotionEvent.ACTION_MOVE:
                switch (touchState) {
                    case TOUCH_STATE_SCROLL:
                        float currentMoveY = event.getY();
                        float currentMoveX = event.getX();
                        // X is tested before Y. From a down point of (100,100), a move to
                        // (112,110) locks horizontally (dx 12 > 8), while a move to (105,112)
                        // gives dx 5, dy 12 and is treated as vertical.
                        float dx = Math.abs(currentMoveX - startX);
                        float dy = Math.abs(currentMoveY - startY);
                        int TOUCH_SLOP = 8;
                        if (dx > TOUCH_SLOP) {
                            //按照X方向滑动来处理
                            touchState = TOUCH_STATE_HORIZONTAL_SCROLL;
                            startX = currentMoveX;
                            //水平滚动
                            horizontalLocked = true;
                            // From here on, dispatchTouchEvent skips this method until lift,
                            // because horizontalLocked is now true.
                            return;
                        }
                        // The vertical case also enters TOUCH_STATE_HORIZONTAL_SCROLL but leaves
                        // horizontalLocked false, so the next MOVE reaches the branch below and
                        // passes false, letting the parent take the drag.
                        if (dy > TOUCH_SLOP) {
                            //按照Y方向滑动来处理
                            touchState = TOUCH_STATE_HORIZONTAL_SCROLL;
                            startY = currentMoveY;
                            //上下滚动
                            horizontalLocked = false;
                        }
                        break;
                    case TOUCH_STATE_HORIZONTAL_SCROLL:
                        //处理滚动的逻辑
                        getParent().requestDisallowInterceptTouchEvent(horizontalLocked);
                        break;
                }
        }
    }

    public void setMinItemCount(int minItemCount) {
        this.minItemCount = minItemCount;
    }
}
