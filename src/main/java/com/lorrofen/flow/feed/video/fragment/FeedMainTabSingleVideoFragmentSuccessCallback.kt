/*
 * No-argument callback that tells the held fragment to clear its failed exposures.
 */
package com.lorrofen.flow.feed.video.fragment

internal class FeedMainTabSingleVideoFragmentSuccessCallback(val fragment: FeedMainTabSingleVideoFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.clearFailExposure()
    }
}
