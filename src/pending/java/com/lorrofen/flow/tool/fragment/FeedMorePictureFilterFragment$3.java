/*
 * Hides the filter preview while a finger stays on the view, and shows it again on release. Any
 * event other than release or cancel sets touchHeld and posts a check for 100 ms later. Release
 * clears the flag, so a check that runs afterwards finds it false and does nothing.
 */
package com.lorrofen.flow.tool.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.lorrofen.flow.common.ThreadUtils2;

class FeedMorePictureFilterFragment$3 implements View.OnTouchListener {

    final FeedMorePictureFilterFragment this$0;

    FeedMorePictureFilterFragment$3(FeedMorePictureFilterFragment fragment) {
        this$0 = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        // Actions 1 and 3 are MotionEvent.ACTION_UP and ACTION_CANCEL. The 0 passed to
        // setPreviewVisibility is View.VISIBLE, and the 8 below is View.GONE.
        if (motionevent.getAction() == 1 || motionevent.getAction() == 3) {
            this$0.touchHeld = false;
            this$0.setPreviewVisibility(0);
        } else {
            this$0.touchHeld = true;
            ThreadUtils2.postDelayed(FeedMorePictureFilterRunnable.create(this), 100L);
        }
        // Returning true consumes every event, so the rest of the gesture keeps coming to this
        // listener.
        return true;
    }

    // Runs after the delay posted in onTouch; hides the preview only if the touch is still held.
    static void hidePreviewIfTouchHeld(FeedMorePictureFilterFragment$3 listener) {
        if (listener.this$0.touchHeld) {
            listener.this$0.setPreviewVisibility(8);
        }
    }
}
