/*
 * RelativeLayout that infers soft-keyboard visibility from layout heights and reports it through
 * OnKeyboardChangeListener. It sends -1 when a baseline is taken, -3 when shown and -2 when
 * hidden. onLayout keeps the tallest bottom seen in maxLayoutHeight and treats any shorter bottom
 * as the keyboard shown. onSizeChanged records the first height and, for small height changes,
 * clears layoutReady and calls onLayout directly so the baseline is taken again.
 */
package com.lorrofen.flow.commonui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 功能:检测键盘状态变化
 */

public class KeyboardRelativeLayout extends RelativeLayout {
    // 作用是在onLayout中初始化
    private int maxLayoutHeight;
    // 作用是在onLayout中判断是否已经初始化了
    private boolean layoutReady;
    // 作用是在onLayout中判断键盘是否弹出了
    private boolean keyboardVisible;

    private OnKeyboardChangeListener keyboardChangeListener;

    public KeyboardRelativeLayout(Context context) {
        super(context);
    }

    /**
     * fullLayoutHeight is the height from the first size change (old height 0); the count and
     * timestamp let onSizeChanged spot a second change arriving within a second.
     */
    private int fullLayoutHeight;
    private int sizeChangeCount = 0;
    private long lastSizeChangeTime = 0;


    @SuppressLint("WrongCall")
    // 在尺寸变化时强制刷新layout。
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (oldh == 0) {
            fullLayoutHeight = h;
        }

        // The checks below also pass when the view grows, since oldh - h is then negative.
        final long currentTimeMillis = System.currentTimeMillis();
        //如果距离上次变化时间在1秒中内并且是第一次高度变化且变化之前与变化之后高度差小于200，则重新布局。
        if ((currentTimeMillis - lastSizeChangeTime < 1000L) && sizeChangeCount == 1 && (oldh - h) < 200) {
            layoutReady = false;
            // Calling onLayout directly with layoutReady cleared makes it take this height as the
            // new baseline and report -1.
            this.onLayout(true, 0, 0, w, h);
        }
        sizeChangeCount++;
        lastSizeChangeTime = currentTimeMillis;

        //变化前为完整高度且高度差小于200时，重新布局
        if (sizeChangeCount > 1 && oldh == fullLayoutHeight && (oldh - h) < 200) {
            layoutReady = false;
            //以变化前后较小的高度重新布局
            if (oldh < h) {
                this.onLayout(true, 0, 0, w, oldh);
            } else {
                this.onLayout(true, 0, 0, w, h);
            }
        }
    }


    public KeyboardRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setOnKeyboardChangeListener(OnKeyboardChangeListener listener) {
        keyboardChangeListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        try {
            // If super.onLayout throws, the method returns before touching any keyboard state.
            super.onLayout(changed, l, t, r, b);
        } catch (Throwable ignored) {
            return;
        }
        // 初始化
        if (!layoutReady) {
            layoutReady = true;
            this.maxLayoutHeight = b;
            //初始化完成
            if (keyboardChangeListener != null) {
                keyboardChangeListener.onKeyboardStateChanged(-1);
            }
        } else {
            // After a baseline is taken it only grows, so it ends up as the tallest bottom seen
            // since layoutReady was last cleared.
            this.maxLayoutHeight = maxLayoutHeight < b ? b : maxLayoutHeight;
        }
        // Example: a first layout with b 1800 sets the baseline and reports -1. A layout with b
        // 1000 then reports -3, and again on each further layout while shorter. b back at 1800
        // reports -2 once.
        if (layoutReady && maxLayoutHeight > b) {
            keyboardVisible = true;
            if (keyboardChangeListener != null) {
                //弹出
                keyboardChangeListener.onKeyboardStateChanged(-3);
            }
        }
        if (layoutReady && keyboardVisible && maxLayoutHeight == b) {
            keyboardVisible = false;
            if (keyboardChangeListener != null) {
                //收起
                keyboardChangeListener.onKeyboardStateChanged(-2);
            }
        }
    }

    public interface OnKeyboardChangeListener {

        void onKeyboardStateChanged(int visibile);
    }

}
