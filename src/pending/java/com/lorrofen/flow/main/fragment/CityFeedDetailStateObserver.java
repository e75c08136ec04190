/*
 * An observer that forwards each Resource delivered for the detail screen to
 * CityFeedDetailFragment.handleStateChange, along with the fragment it was created for.
 */
package com.lorrofen.flow.main.fragment;

import android.arch.lifecycle.Observer;

import com.lorrofen.flow.commonui.framework.resource.Resource;

final class CityFeedDetailStateObserver implements Observer {

    private final CityFeedDetailFragment fragment;

    private CityFeedDetailStateObserver(CityFeedDetailFragment cityFeedDetailFragment) {
        this.fragment = cityFeedDetailFragment;
    }

    public static Observer create(CityFeedDetailFragment cityFeedDetailFragment) {
        return new CityFeedDetailStateObserver(cityFeedDetailFragment);
    }

    /**
     * Runs once for each delivered value, and every value must be a Resource or the cast fails.
     */
    @Override
    public void onChanged(Object value) {
        CityFeedDetailFragment.handleStateChange(this.fragment, (Resource) value);
    }
}
