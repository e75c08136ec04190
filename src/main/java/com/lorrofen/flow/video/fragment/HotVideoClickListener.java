package com.lorrofen.flow.video.fragment;

import android.view.View;

/**
 * A click on any view toggles the UI of the fragment's player.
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
