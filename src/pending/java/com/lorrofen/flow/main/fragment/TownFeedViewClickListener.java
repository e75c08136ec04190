/*
 * Sends every click to TownFeedFragment's static onViewClicked with only the view. It holds no
 * fragment, so it is kept as one shared instance.
 */
package com.lorrofen.flow.main.fragment;

import android.view.View;

final class TownFeedViewClickListener implements View.OnClickListener {

    private static final TownFeedViewClickListener INSTANCE = new TownFeedViewClickListener();

    private TownFeedViewClickListener() {}

    public static View.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(View v) {
        TownFeedFragment.onViewClicked(v);
    }
}
