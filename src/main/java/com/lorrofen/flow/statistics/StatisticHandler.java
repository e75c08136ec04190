/*
 * Turns a follow-source event into one JSON-encoded key-value record per user and reports them all
 * in one batch. A FollowSourceEvent is both the container and its own provider, so send reads the
 * event back through getSourceProvider().getSource(), which builds a snapshot of the event's
 * fields. Each bean becomes a FollowSourceStatisticsRequest tagged with the FOLLOW_SOURCE type
 * string. Order position and parent type are attached only when they are positive.
 */
package com.lorrofen.flow.statistics;

import android.text.TextUtils;

import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.data.model.main.request.FollowSourceStatisticsRequest;
import com.lorrofen.flow.data.model.statistics.CommonStatisticsRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class StatisticHandler {

    /**
     * Back-reference that FlowStatistic sets right after it creates the handler by reflection; it
     * stays null for instances made any other way.
     */
    FlowStatistic owner;

    public void send(StatisticSourceContainer statisticSourceContainer) {
        // Events whose source type is zero or negative are dropped, and nothing is reported for
        // them.
        if (statisticSourceContainer.getSourceProvider().getSource() == null ||
                statisticSourceContainer.getSourceProvider().getSource().getSourceType() > 0) {
            StatisticSourceProvider.StatisticSource source = statisticSourceContainer.getSourceProvider().getSource();
            List<CommonStatisticsRequest.KV> statisticsList = new ArrayList<>();
            // one follow-source record per user
            for (FollowSourceStatisticsRequest.FollowSourceBean bean : source.getFollowSourceBeanList()) {
                // Each request carries a single user id, so a list of three beans yields three
                // records that share the same event and source type.
                FollowSourceStatisticsRequest followSourceStatisticsRequest = new FollowSourceStatisticsRequest(Collections.singletonList(bean.getUserId()), source.getEventType(), source.getSourceType());
                followSourceStatisticsRequest.setRecoLogInfo(bean.getRecoLogInfo());
                // The defaults are filtered out here: an order position of -1 and a parent type of
                // 0 leave those request fields unset.
                if(source.getOrderPosition() > 0) followSourceStatisticsRequest.setOrderPosition(source.getOrderPosition());
                if(source.getParentType() > 0) followSourceStatisticsRequest.setParentType(source.getParentType());
                CommonStatisticsRequest.KV kv = new CommonStatisticsRequest.KV();
                kv.setType(StatisticsType.FOLLOW_SOURCE.getType());
                kv.setValue(JsonUtils.getPlainGson().toJson(followSourceStatisticsRequest));
                statisticsList.add(kv);
            }
            // The report is made once, after the loop; an empty bean list still triggers the call,
            // with an empty list.
            StatisticsReporter.reportStatisticsList(statisticsList, null);
        }
    }

    /**
     * It implements both interfaces, so one object can be passed to exeute and can answer its own
     * source lookup.
     */
    static class FollowSourceEvent implements StatisticSourceContainer, StatisticSourceProvider {

        private List<FollowSourceStatisticsRequest.FollowSourceBean> beans;
        private final int sourceType;
        private final int eventType;
        private final int orderPosition;
        private final int parentType;

        FollowSourceEvent(List<FollowSourceStatisticsRequest.FollowSourceBean> beans, int sourceType, int eventType) {
            this.beans = beans;
            this.sourceType = sourceType;
            this.eventType = eventType;
            this.orderPosition = -1;
            this.parentType = 0;
        }

        FollowSourceEvent(List<FollowSourceStatisticsRequest.FollowSourceBean> beans, int sourceType, int eventType,
                          int orderPosition) {
            this.beans = beans;
            this.sourceType = sourceType;
            this.eventType = eventType;
            this.orderPosition = orderPosition;
            this.parentType = 0;
        }

        FollowSourceEvent(List<FollowSourceStatisticsRequest.FollowSourceBean> beans, int sourceType, int eventType, int orderPosition, int parentType) {
            this.beans = beans;
            this.sourceType = sourceType;
            this.eventType = eventType;
            this.orderPosition = orderPosition;
            this.parentType = parentType;
        }

        /**
         * Single-user form: the bean list is built from the id and the log info.
         */
        FollowSourceEvent(long userId, int sourceType, int eventType, String recoLogInfo) {
            this.beans = createBeans(userId, recoLogInfo);
            this.sourceType = sourceType;
            this.eventType = eventType;
            this.orderPosition = -1;
            this.parentType = 0;
        }

        FollowSourceEvent(long userId, int sourceType, int eventType, int orderPosition, int parentType, String recoLogInfo) {
            this.beans = createBeans(userId, recoLogInfo);
            this.sourceType = sourceType;
            this.eventType = eventType;
            this.orderPosition = orderPosition;
            this.parentType = parentType;
        }

        @Override
        public StatisticSourceProvider getSourceProvider() {
            return this;
        }

        @Override
        public StatisticSource getSource() {
            // A new StatisticSource is built on every call, so each of send's three lookups gets a
            // separate object with the same values.
            return StatisticSource.builder().
                    setFollowSourceBeanList(beans).setEventType(eventType).
                    setOrderPosition(orderPosition).setSourceType(sourceType).setParentType(parentType).build();
        }

        private List<FollowSourceStatisticsRequest.FollowSourceBean> createBeans(long userId, String recoLogInfo) {
            FollowSourceStatisticsRequest.FollowSourceBean bean = new FollowSourceStatisticsRequest.FollowSourceBean();
            bean.setUserId(userId);
            // Null or empty log info is stored as an empty string.
            bean.setRecoLogInfo(TextUtils.isEmpty(recoLogInfo) ? "" : recoLogInfo);
            // The returned list is immutable and holds exactly one bean.
            return Collections.singletonList(bean);
        }
    }

}
