/*
 * Bridges a lifecycle Observer to FeedMainTabDoubleVideoFragment, passing each change to the
 * fragment's static onRecChannelsChanged together with the fragment captured at creation.
 */
package com.lorrofen.flow.feed.video.fragment;

import android.arch.lifecycle.Observer;

import com.lorrofen.flow.commonui.framework.resource.Resource;

final class DoubleVideoChangeObserver implements Observer {
    private final FeedMainTabDoubleVideoFragment fragment;

    private DoubleVideoChangeObserver(FeedMainTabDoubleVideoFragment fragment) {
        this.fragment = fragment;
    }

    public static Observer create(FeedMainTabDoubleVideoFragment fragment) {
        return new DoubleVideoChangeObserver(fragment);
    }

    @Override
    public void onChanged(Object value) {
        // The cast means a value that is not a Resource throws ClassCastException, while null
        // passes through.
        FeedMainTabDoubleVideoFragment.onRecChannelsChanged(fragment, (Resource) value);
    }
}
