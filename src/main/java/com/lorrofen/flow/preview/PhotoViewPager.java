/*
 * A DampingViewPager with damping turned off in both constructors, whose touch interception
 * tolerates IllegalArgumentException.
 */
package com.lorrofen.flow.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class PhotoViewPager extends DampingViewPager {
    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSupportDamping(false);
    }

    public PhotoViewPager(Context context) {
        super(context);
        setSupportDamping(false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When the parent pager throws IllegalArgumentException, the trace is printed and false is
        // returned, so the event is not intercepted and goes on to the child views.
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }
}
