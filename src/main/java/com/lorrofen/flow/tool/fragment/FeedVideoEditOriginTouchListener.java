package com.lorrofen.flow.tool.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hold-to-compare on the "original" button of the video edit screen: while the finger is down the
 * preview shows the clip without filter; release or cancel applies the selected filter again.
 */
final class FeedVideoEditOriginTouchListener implements View.OnTouchListener {

    private final FeedVideoEditFragment fragment;

    FeedVideoEditOriginTouchListener(FeedVideoEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (fragment.vlogEditManager == null) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                fragment.vlogEditManager.setFilter(0, "FILTER_ORIGINAL");
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                fragment.previewPresenter.applyFilter(fragment.vlogEditManager, fragment.previewPresenter.getSelectedFilter());
                break;
            default:
                break;
        }
        return true;
    }
}
