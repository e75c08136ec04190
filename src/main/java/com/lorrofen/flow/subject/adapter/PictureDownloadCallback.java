package com.lorrofen.flow.subject.adapter;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.listener.ResultListener;

/**
 * Loads the picture url that OSS resolved after a failed thumbnail load into the listener's view.
 */
final class PictureDownloadCallback implements ResultListener {

    private final FeedDetailGridItemAdapter.PictureLoadListener listener;

    private PictureDownloadCallback(FeedDetailGridItemAdapter.PictureLoadListener listener) {
        this.listener = listener;
    }

    public static ResultListener create(FeedDetailGridItemAdapter.PictureLoadListener listener) {
        return new PictureDownloadCallback(listener);
    }

    @Override
    public void onResult(String url) {
        if (listener.imageView.getTag(R.id.subject_detail_hot_image) == listener) {
            ImageLoader2.loadDrawable(listener.imageView, url);
        }
    }
}
