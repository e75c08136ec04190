/*
 * Maps touches on a video filter item to presenter calls: DOWN plays the press animation, and UP
 * plays the release and reports the item through dispatchItemClick.
 */
package com.lorrofen.flow.tool.mvp.presenter.filter;

import android.view.MotionEvent;
import android.view.View;

import com.lorrofen.flow.data.model.filter.FilterDataResponse;

final class FeedVideoFilterTouchListener implements View.OnTouchListener {

    private final FeedVideoFilterPresenter presenter;
    private final FilterDataResponse.FilterItemModel model;

    private FeedVideoFilterTouchListener(FeedVideoFilterPresenter presenter, FilterDataResponse.FilterItemModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    public static View.OnTouchListener create(FeedVideoFilterPresenter presenter, FilterDataResponse.FilterItemModel model) {

        return new FeedVideoFilterTouchListener(presenter, model);

    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Returning true for DOWN is what keeps the later UP or CANCEL coming to this listener.
        // Actions other than the three handled here return false.
        boolean eventHandled = false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            eventHandled = true;
            presenter.animatePress();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            eventHandled = true;
            presenter.animateRelease();
            // UP reports the item whether or not it is already selected.
            presenter.dispatchItemClick(model);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            eventHandled = true;
            presenter.animateRelease();
            // A cancelled gesture (e.g. the list took it over to scroll) only releases the press.
        }
        return eventHandled;

    }
}
