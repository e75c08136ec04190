/*
 * Defines a package-private provider of one statistics source and the immutable value it returns.
 * The value holds a follow-source bean list plus four integer codes. It is built through a
 * hand-written builder whose chained setters collect the fields and whose build step passes them
 * to the package-level all-args constructor. Lombok generates equality, hashing and getters over
 * all five fields.
 */
package com.lorrofen.flow.statistics;

import com.lorrofen.flow.data.model.main.request.FollowSourceStatisticsRequest;

import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;

interface StatisticSourceProvider {
    StatisticSource getSource();

    @AllArgsConstructor(access = AccessLevel.PACKAGE)
    @EqualsAndHashCode
    @Getter
    class StatisticSource {
        /**
         * Stays null when the builder's list setter is never called, because build does not
         * substitute an empty list.
         */
        private List<FollowSourceStatisticsRequest.FollowSourceBean> followSourceBeanList;
        private int eventType;
        private int sourceType;
        private int orderPosition;
        private int parentType;

        @Override
        public String toString() {
            return "StatisticSource.StatisticSourceBuilder(followSourceBeanList=" + getFollowSourceBeanList() + ", eventType=" + getEventType() + ", sourceType=" + getSourceType() + ", orderPosition=" + getOrderPosition() + ", parentType=" + getParentType() + ")";
        }

        public static StatisticSourceBuilder builder() {
            return new StatisticSourceBuilder();
        }

        /**
         * Unset int fields keep the default 0. For example, a source built with only
         * setSourceType(7) has eventType 0, orderPosition 0 and parentType 0.
         */
        public static class StatisticSourceBuilder {
            private List<FollowSourceStatisticsRequest.FollowSourceBean> followSourceBeanList;
            private int eventType;
            private int sourceType;
            private int orderPosition;
            private int parentType;

            /**
             * This constructor is package-private, so callers outside this package get builders
             * only through StatisticSource.builder().
             */
            StatisticSourceBuilder() {
            }


            public StatisticSourceBuilder setEventType(int eventType) {
                this.eventType = eventType;
                return this;
            }

            public StatisticSourceBuilder setFollowSourceBeanList(List<FollowSourceStatisticsRequest.FollowSourceBean> followSourceBeanList) {
                this.followSourceBeanList = followSourceBeanList;
                return this;
            }

            public StatisticSourceBuilder setSourceType(int sourceType) {
                this.sourceType = sourceType;
                return this;
            }

            public StatisticSourceBuilder setOrderPosition(int orderPosition) {
                this.orderPosition = orderPosition;
                return this;
            }

            public StatisticSourceBuilder setParentType(int parentType) {
                this.parentType = parentType;
                return this;
            }

            @Override
            public String toString() {
                return "StatisticSource.StatisticSourceBuilder.StatisticSourceBuilderBuilder(followSourceBeanList=" + this.followSourceBeanList + ", eventType=" + this.eventType + ", sourceType=" + this.sourceType + ", orderPosition=" + this.orderPosition + ", parentType=" + this.parentType + ")";
            }

            public StatisticSource build() {
                // The argument order matches the field declaration order, which is the parameter
                // order Lombok gives the all-args constructor. Reordering either list silently
                // swaps int values of the same type.
                return new StatisticSource(followSourceBeanList, eventType, sourceType, orderPosition, parentType);
            }
        }
    }
}
