/*
 * Result callback that shows an image URL in the hot-video fragment's avatar view through the
 * app's image loader.
 */
package com.lorrofen.flow.video.fragment;

import com.lorrofen.flow.listener.ResultListener;
import com.lorrofen.flow.commonui.image.loader.ImageLoader;

/**
 * Loads the result, an avatar URL, into the fragment's avatar image.
 */
final class HotVideoTagSelectListener implements ResultListener {
    private final HotVideoPlayFragment fragment;

    private HotVideoTagSelectListener(HotVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    public static ResultListener create(HotVideoPlayFragment fragment) {
        return new HotVideoTagSelectListener(fragment);
    }

    @Override
    public void onResult(String avatarUrl) {
        // The image view is read from the fragment on each result, so the current view is the
        // target.
        ImageLoader.loadImage(fragment.imgAvatar, avatarUrl);
    }
}
