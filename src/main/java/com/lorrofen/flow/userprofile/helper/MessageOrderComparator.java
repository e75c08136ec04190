/*
 * Shared stateless Comparator that orders IMMessage objects by delegating to
 * ChatHistoryHelper.compareByOrder.
 */
package com.lorrofen.flow.userprofile.helper;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Comparator;

final class MessageOrderComparator implements Comparator {

    private static final MessageOrderComparator INSTANCE = new MessageOrderComparator();

    private MessageOrderComparator() {
    }

    /**
     * Returns the same single instance on every call.
     */
    public static Comparator getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(Object first, Object second) {
        return ChatHistoryHelper.compareByOrder((IMMessage) first, (IMMessage) second);
    }
}
