/*
 * Serializable wrapper holding one MediaBucket, set once in the constructor and read back through
 * getMediaBucket, since no setter exists.
 */
package com.lorrofen.flow.tool.mvp.model;

import com.lorrofen.flow.data.model.tool.MediaBucket;

import java.io.Serializable;

public class AlbumPhotoBucketModel implements Serializable {

    private MediaBucket mediaBucket;

    public AlbumPhotoBucketModel(MediaBucket mediaBucket) {
        this.mediaBucket = mediaBucket;
    }

    public MediaBucket getMediaBucket() {
        return mediaBucket;
    }
}
