/*
 * Singleton comparator that orders IMMessage objects through ChatHistoryHelper.compareByTime;
 * sorting a list that holds any other element type fails on the cast.
 */
package com.lorrofen.flow.userprofile.helper;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Comparator;

final class MessageTimeComparator implements Comparator {

    private static final MessageTimeComparator INSTANCE = new MessageTimeComparator();

    private MessageTimeComparator() {
    }

    public static Comparator getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(Object first, Object second) {
        return ChatHistoryHelper.compareByTime((IMMessage) first, (IMMessage) second);
    }
}
