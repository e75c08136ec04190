package com.lorrofen.flow.commonui.swipeCard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The card stack of the find-friends page; its page sets nothing on it beyond a FrameLayout.
 */
public class SwipeFlingCardView extends FrameLayout {

    public SwipeFlingCardView(Context context) {
        super(context);
    }

    public SwipeFlingCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
