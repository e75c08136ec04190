package com.lorrofen.flow.common;

import rx.Observable;

/**
 * Moves an observable's work off the UI thread and its results onto it.
 */
public class RxUtils {

    public static <T> Observable.Transformer<T, T> transformer() {
        return ThreadUtils.composeSchedulers();
    }
}
