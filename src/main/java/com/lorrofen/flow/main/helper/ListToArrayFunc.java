/*
 * Turns the emitted List into an Object[] so FormatFunc can pass it as format arguments.
 */
package com.lorrofen.flow.main.helper;

import java.util.List;

import rx.functions.Func1;

/**
 * 将集合转换成数组
 */
final class ListToArrayFunc implements Func1 {
    private static final ListToArrayFunc INSTANCE = new ListToArrayFunc();

    private ListToArrayFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        List list = (List) o;
        // The array is sized exactly, so toArray fills it rather than allocating another.
        return list.toArray(new Object[list.size()]);
    }
}
