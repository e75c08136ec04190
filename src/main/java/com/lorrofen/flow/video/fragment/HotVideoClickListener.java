package com.lorrofen.flow.video.fragment;

import android.view.View;

/**
 * Forwards a click on any view to the fragment.
 */
final class HotVideoClickListener implements View.OnClickListener {
    private final HotVideoPlayFragment fragment;

    private HotVideoClickListener(HotVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(HotVideoPlayFragment fragment) {
        return new HotVideoClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.videoPlayer.onClickUiToggle();
    }
}
