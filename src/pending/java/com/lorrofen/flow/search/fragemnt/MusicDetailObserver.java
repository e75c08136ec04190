package com.lorrofen.flow.search.fragemnt;

import android.arch.lifecycle.Observer;

import com.lorrofen.flow.commonui.framework.resource.Resource;

final class MusicDetailObserver implements Observer {

    private final MusicFeedDetailFragment fragment;

    private MusicDetailObserver(MusicFeedDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static Observer create(MusicFeedDetailFragment fragment) {
        return new MusicDetailObserver(fragment);
    }

    @Override
    public void onChanged(Object o) {
        MusicFeedDetailFragment.access$10000(fragment,(Resource)o);
    }
}
