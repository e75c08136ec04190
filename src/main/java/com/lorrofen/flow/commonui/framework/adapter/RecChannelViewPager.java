/*
 * A ViewPager that treats neither itself nor its children as horizontally scrollable.
 */
package com.lorrofen.flow.commonui.framework.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class RecChannelViewPager extends ViewPager {

    public RecChannelViewPager(Context context) {
        super(context);
    }

    public RecChannelViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // With no child counted as scrollable, ViewPager never leaves a drag to a child.
        return false;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return false;
    }
}
