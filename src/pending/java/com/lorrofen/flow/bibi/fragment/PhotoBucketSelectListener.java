/*
 * A BucketSelectListener that forwards each selected MediaBucket to
 * SchoolBibiPhotoAlbumFragment.onBucketSelected, along with the fragment captured in create.
 */
package com.lorrofen.flow.bibi.fragment;

import com.lorrofen.flow.data.model.tool.MediaBucket;
import com.lorrofen.flow.listener.BucketSelectListener;

final class PhotoBucketSelectListener implements BucketSelectListener {

    /**
     * Final and set once, so one instance always reports to the same fragment.
     */
    private final SchoolBibiPhotoAlbumFragment fragment;

    private PhotoBucketSelectListener(SchoolBibiPhotoAlbumFragment schoolBibiPhotoAlbumFragment) {
        this.fragment = schoolBibiPhotoAlbumFragment;
    }

    public static BucketSelectListener create(SchoolBibiPhotoAlbumFragment schoolBibiPhotoAlbumFragment) {
        return new PhotoBucketSelectListener(schoolBibiPhotoAlbumFragment);
    }

    @Override
    public void onBucketSelected(MediaBucket mediaBucket) {
        SchoolBibiPhotoAlbumFragment.onBucketSelected(this.fragment, mediaBucket);
    }
}
