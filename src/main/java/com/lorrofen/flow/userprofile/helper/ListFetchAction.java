package com.lorrofen.flow.userprofile.helper;

import com.lorrofen.flow.listener.Callback2;

import java.util.List;

import rx.functions.Action1;

/**
 * Captures two lists and a follow-up Callback2 so applyListFetch can merge the fetched list and
 * then continue the chain.
 */
final class ListFetchAction implements Action1 {

    private final ChatHistoryHelper helper;
    private final List firstList;
    private final List secondList;
    private final Callback2 callback;

    private ListFetchAction(ChatHistoryHelper chatHistoryHelper, List list, List list2, Callback2 callback2) {
        this.helper = chatHistoryHelper;
        this.firstList = list;
        this.secondList = list2;
        this.callback = callback2;
    }

    public static Action1 create(ChatHistoryHelper chatHistoryHelper, List list, List list2, Callback2 callback2) {
        return new ListFetchAction(chatHistoryHelper, list, list2, callback2);
    }

    @Override
    public void call(Object obj) {
        this.helper.applyListFetch(this.firstList, this.secondList, this.callback, (List) obj);
    }
}
