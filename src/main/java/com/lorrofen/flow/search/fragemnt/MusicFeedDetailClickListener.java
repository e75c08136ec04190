/*
 * Closes the host activity of the music feed detail fragment when the watched view is clicked.
 * Instances come only from the static create factory, because the constructor is private.
 */
package com.lorrofen.flow.search.fragemnt;

import android.view.View;
import com.lorrofen.flow.utils.ActivityUtils;

final class MusicFeedDetailClickListener implements View.OnClickListener {
    private final MusicFeedDetailFragment fragment;

    private MusicFeedDetailClickListener(MusicFeedDetailFragment musicFeedDetailFragment) {
        this.fragment = musicFeedDetailFragment;
    }

    public static View.OnClickListener create(MusicFeedDetailFragment fragment) {
        return new MusicFeedDetailClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        ActivityUtils.finish(this.fragment.getActivity());
    }
}
