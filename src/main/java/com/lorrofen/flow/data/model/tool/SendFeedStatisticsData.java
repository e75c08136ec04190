/*
 * Carries the action type for a feed-send statistic. The no-argument constructor keeps the
 * SCHOOL_FEED_PUBLISH default, and the other constructor replaces it.
 */
package com.lorrofen.flow.data.model.tool;

import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;

import lombok.Data;

@Data
public class SendFeedStatisticsData {

    private PageUserActionStatisticsData.ActionType actionType = PageUserActionStatisticsData.ActionType.SCHOOL_FEED_PUBLISH;

    public SendFeedStatisticsData() {}

    public SendFeedStatisticsData(PageUserActionStatisticsData.ActionType actionType) {
        this.actionType = actionType;
    }
}
