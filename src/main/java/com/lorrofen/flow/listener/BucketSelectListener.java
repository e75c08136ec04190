package com.lorrofen.flow.listener;

import com.lorrofen.flow.data.model.tool.MediaBucket;

/**
 * Told which album (media bucket) the user picked.
 */
public interface BucketSelectListener {

    void onBucketSelected(MediaBucket mediaBucket);
}
