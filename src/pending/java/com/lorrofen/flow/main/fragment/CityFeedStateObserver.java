/*
 * An observer that passes each Resource delivered for the city feed to
 * CityFeedFragment.handleStateChange, together with the captured fragment.
 */
package com.lorrofen.flow.main.fragment;

import android.arch.lifecycle.Observer;

import com.lorrofen.flow.commonui.framework.resource.Resource;

final class CityFeedStateObserver implements Observer {

    private final CityFeedFragment fragment;

    private CityFeedStateObserver(CityFeedFragment cityFeedFragment) {
        this.fragment = cityFeedFragment;
    }

    public static Observer create(CityFeedFragment cityFeedFragment) {
        return new CityFeedStateObserver(cityFeedFragment);
    }

    /**
     * Every value must be a Resource, or the cast fails.
     */
    @Override
    public void onChanged(Object value) {
        CityFeedFragment.handleStateChange(this.fragment, (Resource) value);
    }
}
