package com.lorrofen.flow.feed.video.fragment

internal class FeedVideoDetailFragmentFailCallback(val fragment: FeedVideoDetailFragment) : Function1<String, Unit> {
    /**
     * Passes the failed feed ids through unchanged.
     */
    override fun invoke(feedIds: String) {
        fragment.feedIDExposureFailCallback(feedIds);
    }
}
