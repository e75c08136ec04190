/*
 * A NvsLiveWindow that forces its measured height to equal its measured width, giving a square
 * preview whose side is set by the width the parent allows. Apart from that it only passes the
 * constructors and performClick through to the base class.
 */
package com.lorrofen.flow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.meicam.sdk.NvsLiveWindow;

public class CropSquareLiveWindow extends NvsLiveWindow {

    public CropSquareLiveWindow(Context context) {
        super(context);
    }

    public CropSquareLiveWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropSquareLiveWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Lets the base class measure first, then overrides the height. For example, a measured width
     * of 1080 and height of 1920 becomes 1080 by 1080.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = this.getMeasuredWidth();
        // With a width of 0 the base measurement is kept unchanged rather than collapsing the
        // window to 0 by 0.
        if (w > 0) {
            Log.d("captureVideoFragment", "-------------------onMeasure: ");
            this.setMeasuredDimension(w, w);
        }

    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
