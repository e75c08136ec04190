/*
 * Predicate that passes a FormattedRange only when its formatter is a
 * CommentAtFriendTag.TagCovert. One shared, stateless instance is used, and it guards the
 * unchecked cast in AtFriendTagConvert.
 */
package com.lorrofen.flow.utils;

import com.lorrofen.flow.commonui.edittext.model.FormattedRange;
import com.lorrofen.flow.tool.data.CommentAtFriendTag;

import rx.functions.Func1;

/**
 * RxJava filter for MentionRangeManager tags — keep only CommentAtFriendTag.TagCovert formatters.
 */
final class AtFriendTagCheck implements Func1<FormattedRange, Boolean> {

    private static final AtFriendTagCheck INSTANCE = new AtFriendTagCheck();

    private AtFriendTagCheck() {
    }

    public static Func1<FormattedRange, Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public Boolean call(FormattedRange formattedRange) {
        // A null formatter yields false, since instanceof is false for null.
        return formattedRange.getFormatter() instanceof CommentAtFriendTag.TagCovert;
    }
}
