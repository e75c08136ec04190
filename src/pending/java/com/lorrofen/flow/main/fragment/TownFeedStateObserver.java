/*
 * Observes a LiveData of Resource and forwards each emitted state to TownFeedFragment's static
 * onStateChanged. The raw Observer type means values must be Resource objects at run time.
 */
package com.lorrofen.flow.main.fragment;

import android.arch.lifecycle.Observer;

import com.lorrofen.flow.commonui.framework.resource.Resource;

final class TownFeedStateObserver implements Observer {

    private final TownFeedFragment fragment;

    private TownFeedStateObserver(TownFeedFragment fragment) {
        this.fragment = fragment;
    }

    public static Observer newInstance(TownFeedFragment fragment) {
        return new TownFeedStateObserver(fragment);
    }

    @Override
    public void onChanged(Object resource) {
        TownFeedFragment.onStateChanged(fragment, (Resource) resource);
    }
}
