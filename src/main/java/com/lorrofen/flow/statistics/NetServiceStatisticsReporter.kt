/*
 * Serializes an interface-timing record (interface type, error code, elapsed milliseconds) to JSON
 * and reports it under KEY_INTERFACE_ELAPSED. Each call sets the shared type's value and then
 * reports it, so the two steps must stay in that order.
 */
package com.lorrofen.flow.statistics

import com.lorrofen.flow.data.model.CommonResponse
import com.lorrofen.flow.data.model.common.SimpleNetServiceStatisticsEntity
import com.lorrofen.flow.common.json.JsonUtils

object NetServiceStatisticsReporter {

    /**
     * Does nothing when response is null. The elapsedTime argument is a start timestamp: a start
     * at 1000 ms with a report at 1350 ms stores 350.
     */
    fun reportElapsed(iType: Int, response: CommonResponse?, elapsedTime: Long) {
        if (response != null) {
            val entity = SimpleNetServiceStatisticsEntity()
            entity.errorCode = response.errorCode
            entity.iType = iType
            entity.elapsedTime = System.currentTimeMillis() - elapsedTime
            StatisticsType.KEY_INTERFACE_ELAPSED.setValue(JsonUtils.getPlainGson().toJson(entity))
            StatisticsReporter.reportStatistics(StatisticsType.KEY_INTERFACE_ELAPSED)
        }
    }

    fun reportElapsedFail(iType: Int, errorCode: Int, elapsedTime: Long) {
        val entity = SimpleNetServiceStatisticsEntity()
        entity.errorCode = errorCode
        entity.iType = iType
        entity.elapsedTime = System.currentTimeMillis() - elapsedTime
        StatisticsType.KEY_INTERFACE_ELAPSED.setValue(JsonUtils.getPlainGson().toJson(entity))
        StatisticsReporter.reportStatistics(StatisticsType.KEY_INTERFACE_ELAPSED)
    }
}
