/*
 * Implements BucketSelectListener for CoverChooseFragment. Each selected MediaBucket goes straight
 * to a static fragment handler, along with the fragment fixed at creation, with no cast or
 * filtering in between.
 */
package com.lorrofen.flow.tool.fragment;

import com.lorrofen.flow.data.model.tool.MediaBucket;
import com.lorrofen.flow.listener.BucketSelectListener;

final class CoverChooseBucketListener implements BucketSelectListener {
    private final CoverChooseFragment fragment;

    private CoverChooseBucketListener(CoverChooseFragment coverChooseFragment) {
        this.fragment = coverChooseFragment;
    }

    public static BucketSelectListener create(CoverChooseFragment coverChooseFragment) {
        return new CoverChooseBucketListener(coverChooseFragment);
    }

    @Override // com.lorrofen.flow.listener.BucketSelectListener
    public void onBucketSelected(MediaBucket mediaBucket) {
        // If a null bucket is delivered, it reaches the handler unchanged.
        CoverChooseFragment.onBucketListItemSelected(this.fragment, mediaBucket);
    }
}
