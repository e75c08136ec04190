/*
 * Relays the outcome of a recommended-video exposure upload. Success calls the success callback
 * without reading the response. Failure passes back the feed id this callback was built with, so
 * the caller knows which id was not sent.
 */
package com.lorrofen.flow.feed.video.helper

import com.lorrofen.flow.data.model.userprofile.response.InnerRecommendVideoExposureResponse
import com.lorrofen.flow.listener.HttpCallback

class ExposureCallback(private val setSendSuccessCallback: () -> Unit, private val setSendFailCallback: (mLastExposureFeedId: String) -> Unit, private val mLastExposureFeedId: String) : HttpCallback<InnerRecommendVideoExposureResponse>() {
    override fun success(o: InnerRecommendVideoExposureResponse?) {
        handleExposureResponse(o as InnerRecommendVideoExposureResponse?)
    }

    fun handleExposureResponse(response: InnerRecommendVideoExposureResponse?) {
        setSendSuccessCallback.let { setSendSuccessCallback() }
    }

    override fun failure(responseCode: Int) {
        super.failure(responseCode)
        setSendFailCallback(mLastExposureFeedId)
    }
}
