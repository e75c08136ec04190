/*
 * A click listener bound to both a HotVideoPlayFragment and a View chosen at creation; it forwards
 * both, plus the clicked View, to handleOptionClick.
 */
package com.lorrofen.flow.video.fragment;

import android.view.View;

final class HotVideoPlayOptionClickListener implements View.OnClickListener {

    private final HotVideoPlayFragment fragment;
    /**
     * This View is fixed at construction and may differ from the View passed to onClick.
     */
    private final View view;

    private HotVideoPlayOptionClickListener(HotVideoPlayFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    public static View.OnClickListener create(HotVideoPlayFragment fragment, View view) {
        return new HotVideoPlayOptionClickListener( fragment, view);
    }

    @Override
    public void onClick(View v) {
        HotVideoPlayFragment.handleOptionClick(this.fragment, this.view, v);
    }
}
