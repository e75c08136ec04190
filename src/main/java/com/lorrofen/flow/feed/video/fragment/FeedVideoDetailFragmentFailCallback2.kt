package com.lorrofen.flow.feed.video.fragment

internal class FeedVideoDetailFragmentFailCallback2(val fragment: FeedVideoDetailFragment) : Function1<String, Unit> {

    /**
     * Passes the failure message through unchanged.
     */
    override fun invoke(p1: String) {
        fragment.feedIDExposureFailCallback(p1);
    }
}
