/*
 * No-argument callback that forwards success to the fragment's feedIDExposureSuccessCallback
 * method.
 */
package com.lorrofen.flow.feed.video.fragment

internal class FeedVideoDetailFragmentSuccessCallback(val fragment: FeedVideoDetailFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.feedIDExposureSuccessCallback()
    }
}
