package com.lorrofen.flow.widget.newkeyboard;

import com.lorrofen.flow.commonui.edittext.model.FormattedRange;

import rx.functions.Func1;

/**
 * Single shared stateless instance; input must be a FormattedRange or the cast throws
 * ClassCastException.
 */
final class EditTagMapperTwo implements Func1 {
    private static final EditTagMapperTwo INSTANCE = new EditTagMapperTwo();

    private EditTagMapperTwo() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        return CommentInputPresenter.access$10200((FormattedRange) obj);
    }
}
