package com.lorrofen.flow.preview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that, while damping is on, lets a drag past the first or last page pull the pages
 * with resistance and springs them back on release.
 */
public class DampingViewPager extends ViewPager {

    // Share of the finger's movement the pages follow past an edge.
    private static final float DAMPING = 0.35f;
    private static final long SPRING_BACK_DURATION = 200;

    private boolean supportDamping = true;
    private float lastRawX;

    public DampingViewPager(Context context) {
        super(context);
    }

    public DampingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSupportDamping(boolean supportDamping) {
        this.supportDamping = supportDamping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!supportDamping || getAdapter() == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = ev.getRawX();
                break;
            case MotionEvent.ACTION_MOVE: {
                float dx = ev.getRawX() - lastRawX;
                lastRawX = ev.getRawX();
                float offset = getTranslationX();
                boolean pastStart = dx > 0 && !canScrollHorizontally(-1);
                boolean pastEnd = dx < 0 && !canScrollHorizontally(1);
                if (offset != 0 || pastStart || pastEnd) {
                    float next = offset + dx * DAMPING;
                    // Dragging back stops at the resting place instead of pulling the other way.
                    if ((offset > 0 && next < 0) || (offset < 0 && next > 0)) {
                        next = 0;
                    }
                    setTranslationX(next);
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getTranslationX() != 0) {
                    animate().translationX(0).setDuration(SPRING_BACK_DURATION).start();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
