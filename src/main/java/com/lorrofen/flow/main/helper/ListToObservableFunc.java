/*
 * Stateless shared Rx function that flattens a list into an Observable of its elements, used with
 * concatMap so feeds keep their list order.
 */
package com.lorrofen.flow.main.helper;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

final class ListToObservableFunc implements Func1 {
    private static final ListToObservableFunc INSTANCE = new ListToObservableFunc();

    private ListToObservableFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return Observable.from((Iterable) (List) o);
    }
}
