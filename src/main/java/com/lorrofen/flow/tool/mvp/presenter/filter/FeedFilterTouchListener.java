/*
 * Turns raw touches on a filter item into press and release animations and a selection dispatch
 * through FeedFilterPresenter.
 */
package com.lorrofen.flow.tool.mvp.presenter.filter;

import android.view.MotionEvent;
import android.view.View;

import com.lorrofen.flow.tool.mvp.model.filter.FeedFilterModel;

final class FeedFilterTouchListener implements View.OnTouchListener {

    private final FeedFilterPresenter presenter;
    private final FeedFilterModel model;

    private FeedFilterTouchListener(FeedFilterPresenter presenter, FeedFilterModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    public static View.OnTouchListener create(FeedFilterPresenter presenter, FeedFilterModel model) {

        return new FeedFilterTouchListener(presenter, model);

    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Only DOWN, UP and CANCEL return true; any other action, such as MOVE, returns false.
        boolean eventHandled = false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            eventHandled = true;
            presenter.animatePress();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            eventHandled = true;
            presenter.animateRelease();
            // UP dispatches only for an item that is not already selected, so tapping the current
            // filter just animates.
            if (!model.isSelected()) {
                presenter.dispatchFilterSelected(model);
            }
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            eventHandled = true;
            presenter.animateRelease();
            // CANCEL uses a different test: it dispatches whenever isPictureFilterComplete is
            // false, even though no tap was completed.
            if (!model.isPictureFilterComplete()) {
                presenter.dispatchFilterSelected(model);
            }
        }
        return eventHandled;

    }
}
