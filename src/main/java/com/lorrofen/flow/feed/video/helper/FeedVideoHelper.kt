/*
 * Loads feed items and appends them to a FeedVideoAdapter, which the helper holds for its
 * lifetime. Detail and exposure requests go through the app's feed service and hand their results
 * to DetailCallback or ExposureCallback, which call the caller's lambdas. The recommended-list
 * request uses an inline callback. Methods that append a page of items also post removal of the
 * adapter's footer views 500 ms later.
 */
package com.lorrofen.flow.feed.video.helper

import com.lorrofen.flow.FlowApplication
import com.lorrofen.flow.common.ThreadUtils2
import com.lorrofen.flow.data.model.common.CommonPostBody
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity
import com.lorrofen.flow.data.model.type.FeedPageType
import com.lorrofen.flow.data.model.userprofile.request.InnerRecommendVideoExposureRequest
import com.lorrofen.flow.data.model.userprofile.response.InnerRecommendVideoFeedListResponse
import com.lorrofen.flow.data.model.userprofile.response.InnerRecommendVideoFeedListResponse.ItemFeedDetail
import com.lorrofen.flow.feed.video.adapter.FeedVideoAdapter
import com.lorrofen.flow.feed.video.mvp.model.FeedVideoContentModel
import com.lorrofen.flow.listener.HttpCallback
import com.lorrofen.flow.listener.Callback2

class FeedVideoHelper(feedVideoAdapter: FeedVideoAdapter) {
    private var mFeedVideoAdapter: FeedVideoAdapter = feedVideoAdapter

    fun loadItemFeedDetail(s: String?, callback: (ItemFeedDataEntity) -> Unit, callFailBack: (responseCode: Int) -> Unit) {
        val feedService = FlowApplication.getHttpManager().feedService
        val itemFeedDetailData = feedService.getItemFeedDetailData(s)
        val currentTimeMillis = System.currentTimeMillis()
        // The timestamp is taken right before enqueue so DetailCallback measures elapsed time from
        // here.
        itemFeedDetailData.enqueue(DetailCallback(callback, currentTimeMillis, callFailBack))
    }

    /**
     * 加载视频推荐页的数据
     */
    fun loadRecommendVideoFeed(innerRecommendFeedId: String?, feedPageType: FeedPageType?, action: Callback2<String>) {
        val feedService = FlowApplication.getHttpManager().feedService
        feedService.getRecommendVideoFeedList(innerRecommendFeedId).enqueue(object : HttpCallback<InnerRecommendVideoFeedListResponse>() {
            override fun success(o: InnerRecommendVideoFeedListResponse?) {
                val response = o as InnerRecommendVideoFeedListResponse?
                response?.data?.forEach {
                    // Null items and items without a feed are skipped. Entries go straight into
                    // the adapter's data list, and the caller is then signalled through action
                    // with an empty string.
                    it?.feed?.let { mFeedVideoAdapter.data.add(FeedVideoContentModel(it, feedPageType)) }
                }
                action.call("")
                // 移除加载中的
                ThreadUtils2.postDelayed(Runnable { mFeedVideoAdapter.removeAllFooterView() }, 500)
            }

            override fun failure(responseCode: Int) {
                super.failure(responseCode)
//                加载失败
            }
        })
    }

    /**
     * 附着数据
     */
    fun appendFeedDetails(feedPageType: FeedPageType?, itemFeedDetails: List<ItemFeedDetail>?) {
        // A null list returns early and leaves the footer in place, while an empty list still
        // schedules footer removal.
        if (itemFeedDetails == null) return
        for (itemFeedDetail in itemFeedDetails) {
            // Uses addData, unlike loadRecommendVideoFeed and addFeedItem, which add to the data
            // list directly.
            itemFeedDetail.feed?.let { mFeedVideoAdapter.addData(FeedVideoContentModel(it, feedPageType)) }
        }
        // 移除加载中的
        ThreadUtils2.postDelayed(Runnable { mFeedVideoAdapter.removeAllFooterView() }, 500)
    }

    /**
     * 记录推荐视频曝光
     */
    fun uploadRecommendExposure2(mLastExposureFeedId: String?, uploadSuccessCallback: () -> Unit, uploadFailCallback: (lastExposureFeedId: String) -> Unit) {

        // A null id sends nothing and calls neither callback.
        if (mLastExposureFeedId != null) {
            // 新增feedId不空的时候 说明需要曝光
            val feedService = FlowApplication.getHttpManager().feedService


            // The single id is wrapped in a one-element list inside the request body.
            // ExposureCallback keeps the same id to return it on failure.
            feedService.uploadRecommendExposure(CommonPostBody(InnerRecommendVideoExposureRequest(listOf(mLastExposureFeedId)))).enqueue(ExposureCallback(uploadSuccessCallback, uploadFailCallback, mLastExposureFeedId))
        }
    }

    /**
     * 内部添加数据
     */
    fun addFeedItem(entity: ItemFeedDataEntity?, type: FeedPageType?) {
        if (entity != null) {
            mFeedVideoAdapter.data.add(FeedVideoContentModel(entity, type))
            // The whole adapter is refreshed after appending one item.
            mFeedVideoAdapter.notifyDataSetChanged()
        }
    }
}
