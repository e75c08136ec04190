/*
 * Forwards an Integer callback value to DetailListCommonAdapter.decrementSelectNum.
 */
package com.lorrofen.flow.collect.adapter;

import com.lorrofen.flow.listener.Callback2;

final class DetailSelectNumListener implements Callback2 {
    private final DetailListCommonAdapter adapter;

    private DetailSelectNumListener(DetailListCommonAdapter adapter) {
        this.adapter = adapter;
    }

    public static Callback2 of(DetailListCommonAdapter adapter) {
        return new DetailSelectNumListener(adapter);
    }

    @Override
    public void call(Object data) {
        // Data must be an Integer: any other type throws ClassCastException, and null throws
        // NullPointerException on unboxing.
        this.adapter.decrementSelectNum(((Integer) data).intValue());
    }
}
