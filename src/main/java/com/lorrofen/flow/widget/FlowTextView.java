package com.lorrofen.flow.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Text view with font padding turned off; the one- and two-argument constructors chain to the
 * three-argument one so the setting is always applied.
 */
public class FlowTextView extends AppCompatTextView {

    public FlowTextView(Context context) {
        this(context, null);
    }

    public FlowTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Drops the extra top and bottom padding Android adds for ascenders and descenders, so
        // text sits tight against the view bounds in every constructor path.
        setIncludeFontPadding(false);
    }
}
