/*
 * Stateless shared Rx function that turns a feeds list into an Observable of its items; concatMap
 * in loadFeedModels uses it so items keep order across FeedData entries.
 */
package com.lorrofen.flow.main.helper;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

final class RecommendListToObservableFunc implements Func1 {
    private static final RecommendListToObservableFunc INSTANCE = new RecommendListToObservableFunc();

    private RecommendListToObservableFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return Observable.from((Iterable) (List) o);
    }
}
