/*
 * Maps each flow statistic to one handler instance, created once when the enum loads, and hands
 * statistic containers to that handler.
 */
package com.lorrofen.flow.statistics;

public enum FlowStatistic {

    FLOW_COMMON_SIMPLE_LIST_STATISTIC(FollowSourceStatistics.class);

    private StatisticHandler flowStatistics;

    FlowStatistic(Class<? extends StatisticHandler> handlerClass) {
        try {
            // This needs an accessible no-arg constructor; if creation fails, the field stays null
            // and exeute does nothing.
            flowStatistics = handlerClass.newInstance();
            flowStatistics.owner = this;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void exeute(StatisticSourceContainer statisticSourceContainer) {
        if (flowStatistics != null) {
            // Handler exceptions are printed and swallowed, so callers never see them.
            try {
                flowStatistics.send(statisticSourceContainer);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
