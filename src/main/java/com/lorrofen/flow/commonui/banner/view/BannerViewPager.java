/*
 * A ViewPager for banners that can have paging switched off, lets an owner observe every touch,
 * and, when it sits in the follow feed inside a CommonViewPager, keeps that outer pager from
 * taking swipes on its last page. For each event, dispatchTouchEvent runs first: it calls the
 * callback, may set the disallow flag, and then hands the event to normal ViewPager handling.
 * There, onInterceptTouchEvent and onTouchEvent decline the event when paging is off or no page
 * has been laid out.
 */
package com.lorrofen.flow.commonui.banner.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lorrofen.flow.commonui.framework.adapter.CommonViewPager;
import com.lorrofen.flow.data.model.type.FeedPageType;

import rx.functions.Action1;

public class BannerViewPager extends ViewPager {
    private boolean scrollable = true;
    /**
     * Called with every event that reaches dispatchTouchEvent, before this pager handles it; null
     * means there is no observer.
     */
    private Action1<MotionEvent> dispatchTouchEventCallback;
    private int feedPageType;
    private CommonViewPager commonViewPager;

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setDispatchTouchEventCallback(Action1<MotionEvent> dispatchTouchEventCallback) {
        this.dispatchTouchEventCallback = dispatchTouchEventCallback;
    }

    public void setFeedPageType(int feedPageType) {
        this.feedPageType = feedPageType;
    }

    public void setCommonViewPager(CommonViewPager commonViewPager) {
        this.commonViewPager = commonViewPager;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollable) {
            return false;
        }
        // Current item 0 with no child views means no page has been created yet; returning false
        // leaves the gesture to the parent.
        if (this.getCurrentItem() == 0 && this.getChildCount() == 0) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scrollable) {
            return false;
        }
        if (this.getCurrentItem() == 0 && this.getChildCount() == 0) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (dispatchTouchEventCallback != null) {
            dispatchTouchEventCallback.call(ev);
        }
        // The int is compared with the enum's ordinal, so setFeedPageType must be given
        // FeedPageType ordinals.
        if (feedPageType == FeedPageType.FOLLOW.ordinal() && commonViewPager != null) {
            // Example: with 3 pages the flag is set only on item 2; with a single page it is never
            // set, so the outer pager can still swipe away from it.
            if (getAdapter() != null && getAdapter().getCount() > 1 && getCurrentItem() == getAdapter().getCount() - 1) {
                commonViewPager.requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
