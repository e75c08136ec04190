/*
 * Bridges a lifecycle Observer to FeedTotalLikeInfoFragment: each emitted value is cast to
 * Resource and passed, with the captured fragment, to the static onLikeInfoLoaded.
 */
package com.lorrofen.flow.feed.video.fragment;

import android.arch.lifecycle.Observer;

import com.lorrofen.flow.commonui.framework.resource.Resource;

final class FeedLikeInfoObserver implements Observer {
    private final FeedTotalLikeInfoFragment fragment;

    private FeedLikeInfoObserver(FeedTotalLikeInfoFragment fragment) {
        this.fragment = fragment;
    }

    public static Observer create(FeedTotalLikeInfoFragment fragment) {
        return new FeedLikeInfoObserver(fragment);
    }

    @Override
    public void onChanged(Object value) {
        FeedTotalLikeInfoFragment.onLikeInfoLoaded(fragment, (Resource) value);
    }
}
