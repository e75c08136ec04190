/*
 * Holds FollowSourceRecord, a follow-page source event whose constructors only forward their
 * arguments to FollowSourceEvent. There is one constructor per way a record is made: from a list
 * of beans with a channel, or from a single followed user or topic id, with or without prior feed
 * ordering.
 */
package com.lorrofen.flow.statistics;

import com.lorrofen.flow.data.model.main.request.FollowSourceStatisticsRequest;

import java.util.List;

/**
 * 关注页面 来源统计事件记录工具
 */
public class FollowSourceStatistics extends StatisticHandler {

    public static class FollowSourceRecord extends FollowSourceEvent{

        /**
         * 直接刷新
         */
        public FollowSourceRecord(List<FollowSourceStatisticsRequest.FollowSourceBean> beans, int channelId) {
            // The source type is fixed at 1; the other list constructors take it as an argument.
            super(beans, 1, channelId);
        }

        public FollowSourceRecord(List<FollowSourceStatisticsRequest.FollowSourceBean> beans, int sourceType, int channelId, int orderPrevFeedSeq) {
            super(beans, sourceType, channelId, orderPrevFeedSeq);
        }

        public FollowSourceRecord(List<FollowSourceStatisticsRequest.FollowSourceBean> beans, int sourceType, int channelId, int orderPrevFeedSeq, int Iam) {
            super(beans, sourceType, channelId, orderPrevFeedSeq, Iam);
        }

        /**
         * 用户记录来源
         */
        public FollowSourceRecord(long followUserId, int sourceType, int userId) {
            // Passes null in place of the topic name that the topic constructor supplies.
            super(followUserId, sourceType, userId,null);
        }

        /**
         * 话题标签页记录来源
         */
        public FollowSourceRecord(long topicId, int sourceType, int userId, String topicName) {
            super(topicId, sourceType, userId, topicName);
        }

        /**
         * 刷新来源
         */
        public FollowSourceRecord(long followUserId, int sourceType, int userId, int orderPrevFeedSeq, int orderPrevFrom) {
            // Same as the topic variant below, with a null topic name.
            super(followUserId, sourceType, userId, orderPrevFeedSeq, orderPrevFrom, null);
        }

        /**
         * 话题标签页记录来源
         */
        public FollowSourceRecord(long topicId, int sourceType, int userId, int orderPrevFeedSeq, int orderPrevFrom, String topicName) {
            super(topicId, sourceType, userId, orderPrevFeedSeq, orderPrevFrom, topicName);
        }

    }
}
