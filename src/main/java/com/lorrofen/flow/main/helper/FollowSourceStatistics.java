/*
 * Collects user ids through removeUser and reports them as seen in batches, and sends follow and
 * unfollow events tagged with the same source type and channel. followIds gathers ids until
 * refreshFollowList or showEmpty sends those not yet in resultIds. refreshFollowList then empties
 * both sets to start a fresh round. showEmpty keeps the sets, so later calls send only newer ids.
 */
package com.lorrofen.flow.main.helper;

import com.lorrofen.flow.data.model.main.request.FollowSourceStatisticsRequest;
import com.lorrofen.flow.main.listener.RecommendFollowCallback;
import com.lorrofen.flow.statistics.FlowStatistic;
import com.lorrofen.flow.statistics.StatisticsReporter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class FollowSourceStatistics implements RecommendFollowCallback {
    private final int sourceType;
    private Set<Long> followIds;
    private Set<Long> resultIds;
    private final int channelId;

    public int getSourceType() {
        return sourceType;
    }

    public FollowSourceStatistics(int sourceType, int channelId) {
        this.sourceType = sourceType;
        this.channelId = channelId;
        resultIds = new HashSet<>();
        followIds = new HashSet<>();
    }

    @Override
    public void followUser(long userId) {
        StatisticsReporter.reportEventWithTextAlt(userId,sourceType,"");
    }

    @Override
    public void unfollowUser(long userId) {
        // Unfollow goes through the same record as followUserFrom, with an empty algorithm id.
        followUserFrom(userId,"");
    }

    @Override
    public void followUserFrom(long userId, String algorithmId) {
        FlowStatistic.FLOW_COMMON_SIMPLE_LIST_STATISTIC.exeute(new com.lorrofen.flow.statistics.FollowSourceStatistics.FollowSourceRecord(userId, 4, sourceType, -1, channelId,algorithmId));
    }

    @Override
    public void refreshFollowList() {
        reportPendingFollows();
        resultIds.clear();
        followIds.clear();
    }

    @Override
    public void showEmpty() {
        reportPendingFollows();
    }

    // Reports ids added since the last report and remembers them as reported
    private void reportPendingFollows() {
        // Ids are marked as reported before the send, and the report call is made even when the
        // list is empty.
        List<Long> ids = collectNewUserIds(followIds);
        resultIds.addAll(ids);
        List<FollowSourceStatisticsRequest.FollowSourceBean> list = new ArrayList<>();
        for (Long id : ids) {
            FollowSourceStatisticsRequest.FollowSourceBean followSourceBean = new FollowSourceStatisticsRequest.FollowSourceBean();
            followSourceBean.setUserId(id);
            list.add(followSourceBean);
        }
        StatisticsReporter.reportFollowSourceExposure(list, sourceType,-1);
    }

    private List<Long> collectNewUserIds(Set<Long> set) {
        List ids = new ArrayList();
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            final Long id = (Long) iterator.next();
            // Only positive ids that have not been reported are kept; with followIds {5, 8, 0} and
            // resultIds {5}, only 8 is returned.
            if (!resultIds.contains(id) && id > 0) {
                ids.add(id);
            }
        }
        return ids;
    }

    @Override
    public void removeUser(long id) {
        // The set ignores repeats, so an id seen on many scrolls is held once.
        followIds.add(id);
    }

}
