/*
 * A ViewPager whose paging can be switched off, blocked inside a vertical band, or kept from
 * leaving drags to scrollable children. Both touch hooks ask isTouchInSwipeArea, which reads
 * canScroll and the look-friends flags, so those setters must run before the touches they should
 * affect.
 */
package com.lorrofen.flow.commonui.framework.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CommonViewPager extends ViewPager {
    /** 是否允许滑动 */
    private boolean canScroll = true;
    private boolean smoothScroll = true;
    private boolean shouldIntercept = true;
    /**
     * X of the last ACTION_DOWN seen by onInterceptTouchEvent, compared against the ACTION_UP X.
     */
    private float downX;
    /** 刷卡区域 */
    private int swipeCardStartY;
    /**
     * With swipeCardStartY, a band in view pixels, both bounds included, where paging is blocked
     * while the look-friends page shows without its guide.
     */
    private int swipeCardEndY;
    private boolean currentPageIsLookFriends;
    private boolean hasLookFriendGuide;

    public void setSwipeCardStartY(int swipeCardStartY) {
        this.swipeCardStartY = swipeCardStartY;
    }

    public void setSwipeCardEndY(int swipeCardEndY) {
        this.swipeCardEndY = swipeCardEndY;
    }

    public void setCurrentPageIsLookFriends(boolean currentPageIsLookFriends) {
        this.currentPageIsLookFriends = currentPageIsLookFriends;
    }

    public void setHasLookFriendGuide(boolean hasLookFriendGuide) {
        this.hasLookFriendGuide = hasLookFriendGuide;
    }

    public CommonViewPager(Context context) {
        super(context);
    }

    public CommonViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setSmoothScroll(boolean smoothScroll) {
        this.smoothScroll = smoothScroll;
    }

    @Override
    public void setCurrentItem(int item) {
        // The one-argument form animates or jumps according to setSmoothScroll, which defaults to
        // animating.
        setCurrentItem(item, smoothScroll);
    }

    /**
     * 自定义定义ViewPager在手指点击时，是否可以滑动
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            // Outside the allowed area the event is left unhandled and false is returned, so the
            // pager neither pages nor consumes it.
            if (isTouchInSwipeArea(ev.getY())) {
                return super.onTouchEvent(ev);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 自定义ViewPager在点击时，是否拦截事件
     * <p>主要是点击事件判断位移较短时为点击事件，不拦截
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            float distance;
            float moveX = ev.getX();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = moveX;
                    break;
                case MotionEvent.ACTION_UP:
                    distance = Math.abs(downX - moveX);
                    // A finger that moved more than 8 px sideways between down and up is
                    // intercepted exactly when paging is enabled, without asking ViewPager;
                    // shorter moves fall through as taps.
                    if (distance > 8.0F) {
                        return canScroll;
                    }
                    break;
            }
            if (shouldIntercept && isTouchInSwipeArea(ev.getY())) {
                return super.onInterceptTouchEvent(ev);
            }
        } catch (Exception ignored) {

        }

        // Any exception thrown above is swallowed, and the event is then not intercepted.
        return false;
    }

    /**
     * 判断当前触摸位置是否在允许区域内
     */
    private boolean isTouchInSwipeArea(float touchY){

        // 没有滑动的权限
        if (!canScroll){
            return false;
        }

        // 当前是看好友页且没有引导时，刷卡区域内不允许滑动
        if (currentPageIsLookFriends && !hasLookFriendGuide){
            // Example: with a band from 200 to 600, y of 100 or 700 may page, while 200, 400 and
            // 600 are blocked.
            return touchY < swipeCardStartY || touchY > swipeCardEndY;
        }

        return true;
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // While parentIntercept is set, no child is reported as scrollable, so ViewPager takes a
        // horizontal drag itself instead of leaving it to a scrollable child.
        return parentIntercept ? false : super.canScroll(v, checkV, dx, x, y);
    }

    public void setShouldIntercept(boolean shouldIntercept) {
        this.shouldIntercept = shouldIntercept;
    }

    private boolean parentIntercept;

    public void setmParentIntercept(boolean intercept){
        this.parentIntercept = intercept;
    }
}
