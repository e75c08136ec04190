package com.lorrofen.flow.userprofile.helper;

import com.lorrofen.flow.listener.Callback2;

import java.util.List;

/**
 * Binds a list and a flag so the untyped callback can pass them, together with the loaded list, to
 * applyMessageResult.
 */
final class ListCallback implements Callback2 {

    private final ChatHistoryHelper helper;
    private final List list;
    private final boolean flag;

    private ListCallback(ChatHistoryHelper chatHistoryHelper, List list, boolean flag) {
        this.helper = chatHistoryHelper;
        this.list = list;
        this.flag = flag;
    }

    public static Callback2 create(ChatHistoryHelper chatHistoryHelper, List list, boolean flag) {
        return new ListCallback(chatHistoryHelper, list, flag);
    }

    @Override
    public void call(Object contacts) {
        this.helper.applyMessageResult(this.list, this.flag, (List) contacts);
    }
}
