/*
 * Long-click listener that hands the pressed view and its bound fragment to MainTabFragment's
 * static lambda$onSlideViewLeftLongClick$10.
 */
package com.lorrofen.flow.main.fragment;

import android.view.View;

final class MainTabLongClickListener implements View.OnLongClickListener {

    private final MainTabFragment fragment;

    private MainTabLongClickListener(MainTabFragment mainTabFragment) {
        this.fragment = mainTabFragment;
    }

    public static View.OnLongClickListener create(MainTabFragment mainTabFragment) {
        return new MainTabLongClickListener(mainTabFragment);
    }

    @Override // android.view.View.OnLongClickListener
    public boolean onLongClick(View view) {
        // The result follows View.OnLongClickListener, where true marks the long click as
        // consumed.
        return MainTabFragment.lambda$onSlideViewLeftLongClick$10(fragment, view);
    }
}
