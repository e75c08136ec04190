/*
 * RxJava action that reports a share event whose page type comes from the captured model's feed
 * page type, ignoring the emitted value.
 */
package com.lorrofen.flow.main.mvp.presenter;

import com.lorrofen.flow.main.mvp.model.ItemFeedCityHeaderModel;

import rx.functions.Action1;
import com.lorrofen.flow.statistics.StatisticsReporter;

final class CityHeaderModelCallback implements Action1 {

    private final ItemFeedCityHeaderModel model;

    private CityHeaderModelCallback(ItemFeedCityHeaderModel model) {
        this.model = model;
    }

    public static Action1 create(ItemFeedCityHeaderModel model) {
        return new CityHeaderModelCallback(model);
    }

    @Override
    public void call(Object o) {
        // The model is read on every call, so the page type reported is the one the model holds at
        // that moment; false is passed to toPageType each time.
        StatisticsReporter.reportShare(StatisticsReporter.toPageType(model.getFeedPageType(), false));
    }
}
