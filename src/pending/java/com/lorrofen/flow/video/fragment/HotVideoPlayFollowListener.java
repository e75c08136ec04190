/*
 * Sends clicks to HotVideoPlayFragment.handleFollow, with the fragment captured by the factory and
 * the View that was clicked.
 */
package com.lorrofen.flow.video.fragment;

import android.view.View;

final class HotVideoPlayFollowListener implements View.OnClickListener {

    private final HotVideoPlayFragment fragment;

    private HotVideoPlayFollowListener(HotVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(HotVideoPlayFragment fragment) {
        return new HotVideoPlayFollowListener( fragment );
    }

    @Override
    public void onClick(View v) {
        HotVideoPlayFragment.handleFollow(this.fragment, v);
    }
}
