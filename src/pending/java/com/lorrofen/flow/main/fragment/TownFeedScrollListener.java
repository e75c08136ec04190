/*
 * Implements ProgressListener by passing each count change to TownFeedFragment's static
 * onScrollCountChanged. The numerator is a long and the denominator an int, and both go through
 * unchanged.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.listener.ProgressListener;

final class TownFeedScrollListener implements ProgressListener {

    private final TownFeedFragment fragment;

    private TownFeedScrollListener(TownFeedFragment fragment) {
        this.fragment = fragment;
    }

    public static ProgressListener newInstance(TownFeedFragment fragment) {
        return new TownFeedScrollListener(fragment);
    }

    @Override
    public void onCountChanged(long numerator, int denominator) {
        TownFeedFragment.onScrollCountChanged(fragment, numerator, denominator);
    }
}
