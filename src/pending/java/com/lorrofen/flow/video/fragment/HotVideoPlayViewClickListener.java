/*
 * A click listener holding a fragment and a View chosen at creation; each click passes both, plus
 * the clicked View, to HotVideoPlayFragment.handleViewClick.
 */
package com.lorrofen.flow.video.fragment;

import android.view.View;

final class HotVideoPlayViewClickListener implements View.OnClickListener {

    private final HotVideoPlayFragment fragment;
    /**
     * This View is kept separate from the View given to onClick, so the handler receives both.
     */
    private final View view;

    private HotVideoPlayViewClickListener(HotVideoPlayFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    public static View.OnClickListener create(HotVideoPlayFragment fragment, View view) {
        return new HotVideoPlayViewClickListener( fragment, view);
    }

    @Override
    public void onClick(View v) {
        HotVideoPlayFragment.handleViewClick(this.fragment, this.view, v);
    }
}
