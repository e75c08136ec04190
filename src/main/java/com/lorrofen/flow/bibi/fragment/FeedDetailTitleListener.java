package com.lorrofen.flow.bibi.fragment;

import com.lorrofen.flow.listener.ResultListener;
import com.lorrofen.flow.commonui.image.cache.ImageLoadUtils;

/**
 * Loads each result into the fragment's avatar image, holding a strong reference to the fragment
 * while registered.
 */
final class FeedDetailTitleListener implements ResultListener {

    private final ItemBibiFeedDetailFragment fragment;

    private FeedDetailTitleListener(ItemBibiFeedDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static ResultListener create(ItemBibiFeedDetailFragment fragment) {
        return new FeedDetailTitleListener(fragment);
    }

    @Override
    public void onResult(String result) {
        ImageLoadUtils.loadImage(fragment.imageAvatar, (Object) result);
    }
}
