/*
 * Invoking this no-argument function calls the held fragment's feedIDExposureSuccessCallback,
 * nothing else.
 */
package com.lorrofen.flow.feed.video.fragment

internal class FeedVideoDetailFragmentSuccessCallback2(val fragment: FeedVideoDetailFragment) : Function0<Unit> {

    override fun invoke() {
        fragment.feedIDExposureSuccessCallback()
    }

}
