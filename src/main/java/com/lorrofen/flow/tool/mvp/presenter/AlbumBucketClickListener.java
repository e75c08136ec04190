/*
 * Turns a tap on a view into a bucket choice: each listener keeps one presenter and one
 * MediaBucket, and on click hands that bucket to the presenter's bucketListener through
 * onBucketSelected.
 */
package com.lorrofen.flow.tool.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.data.model.tool.MediaBucket;

final class AlbumBucketClickListener implements View.OnClickListener {

    private final AlbumBucketPresenter selector;
    private final MediaBucket bucket;

    private AlbumBucketClickListener(AlbumBucketPresenter selector, MediaBucket bucket) {
        this.selector = selector;
        this.bucket = bucket;
    }

    /**
     * The factory returns the plain View.OnClickListener type.
     */
    public static View.OnClickListener create(AlbumBucketPresenter selector, MediaBucket bucket) {
        return new AlbumBucketClickListener(selector, bucket);
    }

    @Override
    public void onClick(View v) {
        selector.bucketListener.onBucketSelected(bucket);
    }
}
