/*
 * Rx two-argument action that stores a swipe card's start and end Y values on the main tab's view
 * pager.
 */
package com.lorrofen.flow.main.fragment;

final class MainTabIntegerPairAction implements rx.functions.Action2 {

    private final MainTabFragment fragment;

    private MainTabIntegerPairAction(MainTabFragment mainTabFragment) {
        this.fragment = mainTabFragment;
    }

    public static rx.functions.Action2 create(MainTabFragment mainTabFragment) {
        return new MainTabIntegerPairAction(mainTabFragment);
    }

    @Override
    public void call(Object startY, Object endY) {
        // Start is set before end, so a non-Integer second value throws only after the start has
        // already changed.
        fragment.commonViewPager.setSwipeCardStartY((Integer) startY);
        fragment.commonViewPager.setSwipeCardEndY((Integer) endY);
    }
}
