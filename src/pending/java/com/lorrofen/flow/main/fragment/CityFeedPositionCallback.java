/*
 * Relays count changes to a CityFeedDetailFragment: onCountChanged passes the stored fragment,
 * with the count and index unchanged, to the static handleCountChanged. The listener keeps neither
 * value.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.listener.ProgressListener;

/**
 * 数量回调
 */
final class CityFeedPositionCallback implements ProgressListener {

    private final CityFeedDetailFragment arg$1;

    private CityFeedPositionCallback(CityFeedDetailFragment cityFeedDetailFragment) {
        arg$1 = cityFeedDetailFragment;
    }

    public static ProgressListener create(CityFeedDetailFragment cityFeedDetailFragment) {
        return new CityFeedPositionCallback(cityFeedDetailFragment);
    }

    @Override
    public void onCountChanged(long count, int index) {
        CityFeedDetailFragment.handleCountChanged(arg$1, count, index);
    }
}
