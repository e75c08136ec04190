/*
 * Predicate mapper that returns a Boolean telling whether a FormattedRange's formatter is a
 * CommentAtFriendTag.TagCovert; one stateless instance is shared.
 */
package com.lorrofen.flow.widget.newkeyboard;

import com.lorrofen.flow.commonui.edittext.model.FormattedRange;

import rx.functions.Func1;
import com.lorrofen.flow.tool.data.CommentAtFriendTag;

final class EditTagMapper implements Func1 {
    private static final EditTagMapper INSTANCE = new EditTagMapper();

    private EditTagMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        // Input that is not a FormattedRange throws ClassCastException, and null throws
        // NullPointerException at getFormatter.
        FormattedRange tagRange = (FormattedRange) obj;
        return tagRange.getFormatter() instanceof CommentAtFriendTag.TagCovert;
    }
}
