/*
 * Shifts a view up when the soft keyboard covers more than a third of the screen height, and back
 * down when it closes. The constructor records the display height once, in a companion field
 * shared by all instances. attach registers a global layout listener on the root that compares
 * that height with the window's visible frame. detach removes the listener and drops the activity
 * reference.
 */
package com.lorrofen.flow.tool.utils

import android.app.Activity
import android.graphics.Point
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import com.lorrofen.flow.common.ViewUtils

class KeyboardAdjuster(private var activity: Activity?) {

    private var movableView: View? = null
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    init {
        if (screenHeight == 0) {
            val display = activity?.windowManager?.defaultDisplay
            val size = Point()
            display?.getSize(size)
            screenHeight = size.y
        }
    }

    fun attach(root: View, animatedView: View?, offsetStatusBar: Boolean) {

        movableView = root
        layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {

            override fun onGlobalLayout() {
                val rectangle = Rect()
                activity!!.window.decorView.getWindowVisibleDisplayFrame(rectangle)
                // For example, a screenHeight of 1920 and a visible frame of 1100px give 820. That
                // is above 640, so the view moves to -820 minus 32dp.
                val keyboardHeight = screenHeight - (rectangle.bottom - rectangle.top)
                if (keyboardHeight > screenHeight / 3) {
                    var translationY = -keyboardHeight

                    if (offsetStatusBar) {
                        translationY -= ViewUtils.dpToPxFromApp(32f)
                    } else {
                        translationY -= ViewUtils.dpToPxFromApp(32f)
                    }

                    // Duration 0 makes the lift immediate, while the return below uses the default
                    // animation duration.
                    animatedView?.animate()?.translationY(translationY.toFloat())?.setDuration(0)?.start()
                } else {
                    animatedView?.animate()?.translationY(0f)?.start()
                }
            }
        }

        root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }


    /**
     * Call this after attach. The listener reads activity with !!, so the listener is removed here
     * before activity is set to null.
     */
    fun detach() {
        if (layoutListener != null && movableView != null) {
            movableView!!.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        }
        movableView = null
        activity = null
    }


    companion object {

        private var screenHeight: Int = 0
    }
}
