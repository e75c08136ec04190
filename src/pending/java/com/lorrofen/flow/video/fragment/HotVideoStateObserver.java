package com.lorrofen.flow.video.fragment;

import android.arch.lifecycle.Observer;

import com.lorrofen.flow.commonui.framework.resource.Resource;

/**
 * Lifecycle observer that passes each change to the fragment as a Resource.
 */
final class HotVideoStateObserver implements Observer {
    private final HotVideoPlayFragment fragment;

    private HotVideoStateObserver(HotVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    public static Observer create(HotVideoPlayFragment fragment) {
        return new HotVideoStateObserver(fragment);
    }

    @Override
    public void onChanged(Object arg0) {
        // The cast requires the observed value to be a Resource.
        HotVideoPlayFragment.access$12300(fragment, (Resource) arg0);
    }
}
