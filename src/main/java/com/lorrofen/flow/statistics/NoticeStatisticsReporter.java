/*
 * Serializes notice statistics to JSON, stores the result as the NOTICE statistics value and sends
 * that type through the shared upload path. Null input sends nothing.
 */
package com.lorrofen.flow.statistics;

import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.data.model.statistics.NoticeStatisticsData;

/**
 * 通知统计上报(详见 {@link FlowStatistic})
 *
 */

public class NoticeStatisticsReporter {

    public static void reportNotice(NoticeStatisticsData noticeStatisticsData) {
        if (null != noticeStatisticsData) {
            StatisticsType.NOTICE.setValue(JsonUtils.getPlainGson().toJson(noticeStatisticsData));
            StatisticsReporter.reportStatistics(StatisticsType.NOTICE);
        }
    }

}
