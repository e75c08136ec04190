/*
 * Implements BucketSelectListener by passing each selected MediaBucket, together with the captured
 * fragment, to CameraToolTabFragment.onBucketSelected.
 */
package com.lorrofen.flow.tool.fragment;

import com.lorrofen.flow.data.model.tool.MediaBucket;
import com.lorrofen.flow.listener.BucketSelectListener;

final class CameraToolTabBucketListener implements BucketSelectListener {

    private final CameraToolTabFragment fragment;

    private CameraToolTabBucketListener(CameraToolTabFragment fragment){
        this.fragment = fragment;
    }


    public static BucketSelectListener create(CameraToolTabFragment fragment){
        return new CameraToolTabBucketListener(fragment);
    }

    @Override
    public void onBucketSelected(MediaBucket bucket) {
        // No null check happens here; a null bucket reaches onBucketSelected as is.
        CameraToolTabFragment.onBucketSelected(fragment, bucket);
    }

}
