/*
 * Stateless RxJava action that reports a share event for the video page type each time it fires
 * and ignores the value it receives. One shared instance, made once when the class loads, is
 * handed out to every caller.
 */
package com.lorrofen.flow.main.mvp.presenter;

import rx.functions.Action1;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.statistics.StatisticsReporter;

final class CityHeaderDismissCallback implements Action1 {

    private static final CityHeaderDismissCallback instance = new CityHeaderDismissCallback();

    private CityHeaderDismissCallback() {
    }

    public static Action1 create() {
        return instance;
    }

    @Override
    public void call(Object o) {
        StatisticsReporter.reportShare(PageUserActionStatisticsData.PageType.VIDEO);
    }
}
