/*
 * Predicate that keeps only Range items that are FormattedRange instances, shared as one stateless
 * instance, so that the following AtFriendTagCast never receives another type.
 */
package com.lorrofen.flow.utils;

import com.lorrofen.flow.commonui.edittext.model.FormattedRange;
import com.lorrofen.flow.commonui.edittext.model.Range;

import rx.functions.Func1;

/**
 * RxJava filter for MentionRangeManager tags — keep only FormattedRange items.
 */
final class AtFriendTagFilter implements Func1<Range, Boolean> {

    private static final AtFriendTagFilter INSTANCE = new AtFriendTagFilter();

    private AtFriendTagFilter() {
    }

    public static Func1<Range, Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public Boolean call(Range range) {
        // A null range yields false.
        return range instanceof FormattedRange;
    }
}
