/*
 * Function1 over String: invoking it passes the string to the fragment's
 * feedIDExposureFailCallback and returns Unit.
 */
package com.lorrofen.flow.feed.video.fragment

// FeedFragment 曝光埋点相关
internal class FeedMainTabSingleVideoFragmentFailCallback2(val fragment: FeedMainTabSingleVideoFragment) : Function1<String, Unit> {


    override fun invoke(p1: String) {
        fragment.feedIDExposureFailCallback(p1)
    }
}
