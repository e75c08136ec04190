/*
 * Click listener that passes the clicked view and its bound fragment to MainTabFragment's static
 * lambda$onSlideViewRightClick$9.
 */
package com.lorrofen.flow.main.fragment;

import android.view.View;

final class MainTabClickListener implements View.OnClickListener {

    private final MainTabFragment fragment;

    private MainTabClickListener(MainTabFragment mainTabFragment) {
        this.fragment = mainTabFragment;
    }

    /**
     * Each create call returns a new listener bound to the given fragment.
     */
    public static View.OnClickListener create(MainTabFragment mainTabFragment) {
        return new MainTabClickListener(mainTabFragment);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        MainTabFragment.lambda$onSlideViewRightClick$9(fragment, view);
    }
}
