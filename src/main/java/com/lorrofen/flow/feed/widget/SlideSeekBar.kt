/*
 * A SeekBar that skips its own press handling on ACTION_DOWN and returns consumeDown instead.
 * Every other action goes through normal SeekBar handling.
 */
package com.lorrofen.flow.feed.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.SeekBar

/**
 * Describe:过滤DOWN事件的SeekBar
 */

class SlideSeekBar : SeekBar {

    var consumeDown: Boolean = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            // Returning false lets parent views handle the gesture, and this view then gets no
            // further events from that gesture.
            MotionEvent.ACTION_DOWN -> {
                return consumeDown
            }
        }
        return super.onTouchEvent(event)
    }

}
