/*
 * Func1 that maps each ItemMessageData to whatever the static NoticeMessageFragment.processItem
 * returns, passing along a fragment, a list and a position that are fixed at creation.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.data.model.userprofile.response.NotifyMessageResponse;

import java.util.List;

import rx.functions.Func1;

final class NoticeMessageItemFunc implements Func1 {
    private final NoticeMessageFragment fragment;
    private final List list;
    /**
     * These values are fixed per instance, so every item mapped through one instance sees the same
     * position and the same list.
     */
    private final int position;

    private NoticeMessageItemFunc(NoticeMessageFragment fragment, List list, int position) {
        this.fragment = fragment;
        this.list = list;
        this.position = position;
    }

    public static Func1 create(NoticeMessageFragment fragment, List list, int position) {
        return new NoticeMessageItemFunc(fragment, list, position);
    }

    @Override
    public Object call(Object value) {
        return NoticeMessageFragment.processItem(fragment, list, position, (NotifyMessageResponse.ItemMessageData) value);
    }
}
