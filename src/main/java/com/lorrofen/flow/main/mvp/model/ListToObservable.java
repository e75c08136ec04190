/*
 * Stateless RxJava function that casts its input to a List and turns it into an Observable
 * emitting each element in list order; every caller shares one instance.
 */
package com.lorrofen.flow.main.mvp.model;

import java.util.List;

import rx.Observable;

/**
 * 数据转换
 *
 */
final class ListToObservable implements rx.functions.Func1 {

    private ListToObservable() {
    }

    private static final ListToObservable INSTANCE = new ListToObservable();

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return Observable.from((Iterable) (List) o);
    }
}
