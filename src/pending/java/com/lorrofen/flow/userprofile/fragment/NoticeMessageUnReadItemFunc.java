/*
 * Func1 that maps each ItemMessageData to the result of the static
 * NoticeMessageUnReadFragment.processItem, also passing the fragment and list fixed at creation;
 * unlike the NoticeMessageItemFunc variant, it carries no position.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.data.model.userprofile.response.NotifyMessageResponse;

import java.util.List;

import rx.functions.Func1;

final class NoticeMessageUnReadItemFunc implements Func1 {
    private final NoticeMessageUnReadFragment fragment;
    private final List list;

    private NoticeMessageUnReadItemFunc(NoticeMessageUnReadFragment fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    public static Func1 create(NoticeMessageUnReadFragment fragment, List list) {
        return new NoticeMessageUnReadItemFunc(fragment, list);
    }

    @Override
    public Object call(Object value) {
        // Values of any other type throw ClassCastException.
        return NoticeMessageUnReadFragment.processItem(fragment, list, (NotifyMessageResponse.ItemMessageData) value);
    }
}
