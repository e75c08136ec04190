/*
 * Shows one dot per page in a horizontal row and keeps the focused dot in step with a
 * DampingViewPager. setViewPager registers this view as the pager's page-change listener, and each
 * pager callback is passed on to the optional OnIndicatorChangeListener. onPageSelected also
 * redraws the dots. The dots are this layout's children, which this class never creates, so they
 * must already be in place when pages change.
 */
package com.lorrofen.flow.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorrofen.flow.R;

public class DotIndicator extends LinearLayout implements DampingViewPager.OnPageChangeListener {

    private Context context;
    private DampingViewPager viewPager;
    private int spacing;
    private OnIndicatorChangeListener l;
    /**
     * Drawable for unfocused dots; updateDots gives every child this image except the one at the
     * selected position, which gets focusedDotResId.
     */
    private int dotResId = R.drawable.dot_page_indicator;
    private int focusedDotResId = R.drawable.dot_page_indicator_focused;
    /**
     * Recomputed from the child count on each updateDots call, so it follows dots added or removed
     * after setup.
     */
    private int pageCount = 0;

    public DotIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        spacing = 10;
        this.setOrientation(HORIZONTAL);
    }

    /**
     * Every child is cast to ImageView, so only ImageView children may be added. The position
     * wraps by pageCount, the number of dots; for example, position 7 with 3 dots focuses child 1.
     */
    private void updateDots(int selectedPosition) {
        pageCount = getChildCount();
        // With no children the modulo would divide by zero, so position 0 is used instead and the
        // loop below runs zero times.
        int pos = pageCount == 0 ? 0 : selectedPosition % pageCount;
        for (int i = 0; i < getChildCount(); i++) {
            ImageView imageView = (ImageView) getChildAt(i);
            if (i == pos) {
                imageView.setImageResource(focusedDotResId);
            } else {
                imageView.setImageResource(dotResId);
            }
        }
    }


    public DampingViewPager getViewPager() {
        return viewPager;
    }

    public void setViewPager(DampingViewPager viewPager) {
        this.viewPager = viewPager;
        // The dots can follow page changes only after this call, because they are redrawn solely
        // from onPageSelected; a null pager throws NullPointerException here.
        this.viewPager.setOnPageChangeListener(this);
    }


    public OnIndicatorChangeListener getOnIndicatorChangeListener() {
        return l;
    }

    public void setOnIndicatorChangeListener(OnIndicatorChangeListener l) {
        this.l = l;
    }

    @Override
    public void onPageScrollStateChanged(int position) {
        if (null != l) {
            l.onPageScrollStateChanged(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (null != l) {
            l.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (null != l) {
            l.onPageSelected(position);
        }
        // The outside listener is told first, then the dots are redrawn; the dots update even when
        // no listener is set.
        updateDots(position);
    }

    public interface OnIndicatorChangeListener {
        void onPageSelected(int position);

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageScrollStateChanged(int state);
    }
}
