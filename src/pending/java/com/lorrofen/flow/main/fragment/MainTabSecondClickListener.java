/*
 * Click listener that passes the clicked view and its bound fragment to MainTabFragment's static
 * lambda$slidingViewRightClick$8.
 */
package com.lorrofen.flow.main.fragment;

import android.view.View;

final class MainTabSecondClickListener implements View.OnClickListener {

    private final MainTabFragment fragment;

    private MainTabSecondClickListener(MainTabFragment mainTabFragment) {
        this.fragment = mainTabFragment;
    }

    /**
     * Each create call returns a new listener bound to the given fragment.
     */
    public static View.OnClickListener create(MainTabFragment mainTabFragment) {
        return new MainTabSecondClickListener(mainTabFragment);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        MainTabFragment.lambda$slidingViewRightClick$8(fragment, view);
    }
}
