package com.lorrofen.flow.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Text with an icon at its end (the right compound drawable) that can be tapped on its own,
 * e.g. a close mark; a tap elsewhere is an ordinary click of the text.
 */
public class DrawableTextView extends AppCompatTextView {

    /** Told when the end icon is tapped. */
    public interface SimpleDrawableClickListener {
        void onDrawableClick();
    }

    private SimpleDrawableClickListener drawableClickListener;

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawableClickListener(SimpleDrawableClickListener drawableClickListener) {
        this.drawableClickListener = drawableClickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawables()[2];
        if (drawableClickListener != null && end != null && event.getX() >= getWidth() - getPaddingRight()
                - end.getBounds().width() - getCompoundDrawablePadding()) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                drawableClickListener.onDrawableClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
