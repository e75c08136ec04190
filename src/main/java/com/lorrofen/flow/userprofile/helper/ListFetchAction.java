/*
 * Rx Action1 that binds two lists and a Callback2 at creation. When a value is emitted, it hands
 * all three plus the emitted list to ChatHistoryHelper.applyListFetch.
 */
package com.lorrofen.flow.userprofile.helper;

import com.lorrofen.flow.listener.Callback2;

import java.util.List;

import rx.functions.Action1;

final class ListFetchAction implements Action1 {

    private final ChatHistoryHelper helper;
    private final List firstList;
    private final List secondList;
    private final Callback2 callback;

    private ListFetchAction(ChatHistoryHelper helper, List firstList, List secondList, Callback2 callback) {
        this.helper = helper;
        this.firstList = firstList;
        this.secondList = secondList;
        this.callback = callback;
    }

    public static Action1 create(ChatHistoryHelper helper, List firstList, List secondList, Callback2 callback) {
        return new ListFetchAction(helper, firstList, secondList, callback);
    }

    /**
     * The emitted object is cast to List, so any other type throws ClassCastException before the
     * helper runs; the two bound lists are the same references given to create.
     */
    @Override
    public void call(Object relations) {
        this.helper.applyListFetch(this.firstList, this.secondList, this.callback, (List) relations);
    }
}
