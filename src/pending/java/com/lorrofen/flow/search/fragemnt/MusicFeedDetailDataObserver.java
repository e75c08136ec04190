package com.lorrofen.flow.search.fragemnt;

import android.arch.lifecycle.Observer;
import com.lorrofen.flow.commonui.framework.resource.Resource;

/**
 * Forwards each emitted Resource to the fragment. The unchecked cast means a value of another type
 * fails with ClassCastException here, not in the fragment.
 */
final class MusicFeedDetailDataObserver implements Observer {
    private final MusicFeedDetailFragment fragment;

    private MusicFeedDetailDataObserver(MusicFeedDetailFragment musicFeedDetailFragment) {
        this.fragment = musicFeedDetailFragment;
    }

    public static Observer create(MusicFeedDetailFragment fragment) {
        return new MusicFeedDetailDataObserver(fragment);
    }

    @Override
    public void onChanged(Object obj) {
        MusicFeedDetailFragment.access$10100(this.fragment, (Resource) obj);
    }
}
