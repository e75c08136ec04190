/*
 * Handles the reply to an item feed detail request. On success it passes the returned feed entity
 * to the caller's callback, then reports the time elapsed since startTime twice: once as JSON
 * through StatisticsReporter and once through NetServiceStatisticsReporter. On failure it reports
 * the failed timing and hands the response code to callFailBack.
 */
package com.lorrofen.flow.feed.video.helper

import com.lorrofen.flow.common.json.JsonUtils
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity
import com.lorrofen.flow.data.model.common.SimpleNetServiceStatisticsEntity
import com.lorrofen.flow.data.model.userprofile.response.ItemFeedDetailResponse
import com.lorrofen.flow.listener.HttpCallback
import com.lorrofen.flow.statistics.StatisticsType
import com.lorrofen.flow.statistics.NetServiceStatisticsReporter
import com.lorrofen.flow.statistics.StatisticsReporter

class DetailCallback(private val callback: (ItemFeedDataEntity) -> Unit, private val startTime: Long, private val callFailBack: (responseCode: Int) -> Unit) : HttpCallback<ItemFeedDetailResponse>() {
    override fun success(o: ItemFeedDetailResponse?) {
        handleDetailResponse(o as ItemFeedDetailResponse)
    }

    fun handleDetailResponse(result: ItemFeedDetailResponse){
        var add = result.data?.feed
        // The callback is skipped when data or feed is null, but the timing is still reported.
        add?.let(callback)
        val simpleEntity = SimpleNetServiceStatisticsEntity()
        val n = System.currentTimeMillis()
        simpleEntity.iType = 4
        // FeedVideoHelper sets startTime just before enqueue, so this is the request's round-trip
        // time in milliseconds.
        simpleEntity.elapsedTime = n - startTime
        StatisticsType.KEY_INTERFACE_ELAPSED.setValue(JsonUtils.getPlainGson().toJson(simpleEntity))
        StatisticsReporter.reportStatistics(StatisticsType.KEY_INTERFACE_ELAPSED)
        NetServiceStatisticsReporter.reportElapsed(4, result, startTime)
    }
    override fun failure(responseCode: Int) {
        super.failure(responseCode)
        NetServiceStatisticsReporter.reportElapsedFail(4, responseCode, startTime)
        callFailBack(responseCode)
    }
}
