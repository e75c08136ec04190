/*
 * Adapts a Callback2 result into ChatHistoryHelper.onGetUserChatList, passing the bound host and
 * the result cast to a raw List. An argument that is not a List fails with ClassCastException at
 * the cast.
 */
package com.lorrofen.flow.userprofile.helper;

import com.lorrofen.flow.listener.Callback2;

import java.util.List;

final class ListResultListener implements Callback2 {

    private final ChatHistoryHelper host;

    private ListResultListener(ChatHistoryHelper host) {
        this.host = host;
    }

    public static Callback2 create(ChatHistoryHelper host) {
        return new ListResultListener(host);
    }

    @Override
    public void call(Object o) {
        ChatHistoryHelper.onGetUserChatList(host, (List) o);
    }
}
