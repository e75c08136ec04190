/*
 * An EditText that splits an ACTION_UP into a click on the right compound drawable or a click on
 * the text area, and reports either one to a DrawableClickListener. A KeyPreImeListener may also
 * consume keys before the input method sees them. The shouldFocusable flag is applied at
 * construction and again on every text-area tap.
 */
package com.lorrofen.flow.commonui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class DrawableClickEditText extends AppCompatEditText {

    private DrawableClickListener drawableClickListener;

    public void setDrawableClickListener(DrawableClickListener drawableClickListener) {
        this.drawableClickListener = drawableClickListener;
    }


    /**
     * Indexes into the left, top, right, bottom array returned by getCompoundDrawables; only the
     * right entry is used.
     */
    private final int LEFT_INDEX = 0;
    private final int TOP_INDEX = 1;
    private final int RIGHT_INDEX = 2;
    private final int BOTTOM_INDEX = 3;

    public DrawableClickEditText(Context context) {
        this(context, null);
    }

    public DrawableClickEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableClickEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The field initializer of shouldFocusable has already run at this point, so the view
        // starts focusable; setShouldFocusable only takes effect on the next text-area tap.
        setFocusableInTouchMode(shouldFocusable);
        setFocusable(shouldFocusable);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            final Drawable drawable = getCompoundDrawables()[RIGHT_INDEX];
            // Without a right drawable, neither callback fires.
            if (drawable != null) {
                // The hit zone is the drawable's intrinsic width just left of the right padding.
                // Example: a width of 600, padding of 20 and a drawable of 40 give a zone where x
                // is at least 540.
                if (event.getX() >= (getWidth() - getPaddingRight() - drawable.getIntrinsicWidth())) {
                    if (drawableClickListener != null) {
                        drawableClickListener.onDrawableClick();
                    }
                } else {
                    setFocusableInTouchMode(shouldFocusable);
                    setFocusable(shouldFocusable);
                    if (drawableClickListener != null) {
                        drawableClickListener.onTextClick();
                    }
                }
            }
        }
        // The event is always passed on, so normal cursor placement and focus handling still run.
        return super.onTouchEvent(event);
    }

    private boolean shouldFocusable = true;

    public void setShouldFocusable(boolean shouldFocusable) {
        this.shouldFocusable = shouldFocusable;
    }

    private KeyPreImeListener keyPreImeListener;

    public void setOnKeyPreImeListener(KeyPreImeListener keyPreImeListener) {
        this.keyPreImeListener = keyPreImeListener;
    }

    public interface KeyPreImeListener {
        /**
         * 当事件被消费时必须要返回true
         */
        boolean handleKeyPreIme(int keyCode, KeyEvent event);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // The key goes to the default handling unless a listener is set and reports it consumed.
        if (keyPreImeListener == null || !keyPreImeListener.handleKeyPreIme(keyCode, event)) {
            return super.onKeyPreIme(keyCode, event);
        }
        return true;
    }

    /**
     * Provides empty implementations so a subclass overrides only the callback it needs.
     */
    public abstract static class DrawableClickAdapter implements DrawableClickListener {

        @Override
        public void onDrawableClick() {
        }

        @Override
        public void onTextClick() {
        }
    }

    public interface DrawableClickListener {
        void onDrawableClick();

        void onTextClick();
    }
}
