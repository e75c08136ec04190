/*
 * Casts a Range to FormattedRange through one shared, stateless instance. It is a plain cast, so
 * it must run only after AtFriendTagFilter has dropped every other Range type.
 */
package com.lorrofen.flow.utils;

import com.lorrofen.flow.commonui.edittext.model.FormattedRange;
import com.lorrofen.flow.commonui.edittext.model.Range;

import rx.functions.Func1;

/**
 * RxJava cast for MentionRangeManager tags — cast Range to FormattedRange.
 */
final class AtFriendTagCast implements Func1<Range, FormattedRange> {

    private static final AtFriendTagCast INSTANCE = new AtFriendTagCast();

    private AtFriendTagCast() {
    }

    public static Func1<Range, FormattedRange> getInstance() {
        return INSTANCE;
    }

    @Override
    public FormattedRange call(Range range) {
        // Any Range that is not a FormattedRange throws ClassCastException here.
        return (FormattedRange) range;
    }
}
