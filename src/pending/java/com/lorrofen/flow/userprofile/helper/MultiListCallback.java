/*
 * Callback2 adapter that binds four lists at creation. When a list is delivered, it passes the
 * four lists in constructor order, plus the delivered one, to
 * ChatHistoryHelper.applyMultiListResult.
 */
package com.lorrofen.flow.userprofile.helper;

import com.lorrofen.flow.listener.Callback2;

import java.util.List;

final class MultiListCallback implements Callback2 {

    private final ChatHistoryHelper helper;
    private final List firstList;
    private final List secondList;
    private final List thirdList;
    private final List fourthList;

    private MultiListCallback(ChatHistoryHelper chatHistoryHelper, List list, List list2, List list3, List list4) {
        this.helper = chatHistoryHelper;
        this.firstList = list;
        this.secondList = list2;
        this.thirdList = list3;
        this.fourthList = list4;
    }

    public static Callback2 create(ChatHistoryHelper chatHistoryHelper, List list, List list2, List list3, List list4) {
        return new MultiListCallback(chatHistoryHelper, list, list2, list3, list4);
    }

    @Override
    public void call(Object obj) {
        // All five arguments are raw Lists, so swapping arguments in create compiles but changes
        // which slot the helper sees; the delivered value must be a List.
        this.helper.applyMultiListResult(this.firstList, this.secondList, this.thirdList, this.fourthList, (List) obj);
    }
}
