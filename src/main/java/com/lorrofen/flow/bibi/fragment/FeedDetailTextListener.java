package com.lorrofen.flow.bibi.fragment;

import com.lorrofen.flow.listener.ResultListener;
import com.lorrofen.flow.commonui.image.cache.ImageLoadUtils;

/**
 * Loads each result into the fragment's avatar image; holds a strong reference to the fragment
 * for as long as the listener lives.
 */
final class FeedDetailTextListener implements ResultListener {

    private final ItemBibiFeedDetailFragment fragment;

    private FeedDetailTextListener(ItemBibiFeedDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Factory keeps the constructor private, so every instance is bound to exactly one fragment.
     */
    public static ResultListener create(ItemBibiFeedDetailFragment fragment) {
        return new FeedDetailTextListener(fragment);
    }

    @Override
    public void onResult(String result) {
        ImageLoadUtils.loadImage(fragment.imageAvatar, (Object) result);
    }
}
