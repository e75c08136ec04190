/*
 * Tracks whether a touch on the view is still held, and acts at both ends of the gesture. Down and
 * move events set the fragment's isDirty flag and post a check for 100 ms later. Release or cancel
 * clears the flag and calls applyCurrentFilter, so a touch shorter than 100 ms never reaches
 * onTouchHeld.
 */
package com.lorrofen.flow.tool.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.lorrofen.flow.common.ThreadUtils2;

class FeedVideoEditFragment$4 implements View.OnTouchListener {

    final FeedVideoEditFragment this$0;

    FeedVideoEditFragment$4(FeedVideoEditFragment feedvideoeditfragment) {
        this$0 = feedvideoeditfragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        // 1 and 3 are ACTION_UP and ACTION_CANCEL. Treating cancel like up clears the flag even
        // when the gesture is taken away from this view.
        if (motionevent.getAction() == 1 || motionevent.getAction() == 3) {
            this$0.isDirty = false;
            this$0.applyCurrentFilter();
        } else {
            this$0.isDirty = true;
            ThreadUtils2.postDelayed(FeedVideoEditFragmentRunnable.create(this), 100L);
        }
        return true;
    }

    // Runs after the delay posted in onTouch; acts only if the touch is still held.
    static void notifyIfTouchHeld(FeedVideoEditFragment$4 listener) {
        if (listener.this$0.isDirty) {
            listener.this$0.onTouchHeld();
        }
    }
}
