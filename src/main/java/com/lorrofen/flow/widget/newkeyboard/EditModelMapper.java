/*
 * Predicate mapper that returns a Boolean telling whether a Range is a FormattedRange; one
 * stateless instance is shared by every caller.
 */
package com.lorrofen.flow.widget.newkeyboard;

import com.lorrofen.flow.commonui.edittext.model.Range;

import rx.functions.Func1;
import com.lorrofen.flow.commonui.edittext.model.FormattedRange;

final class EditModelMapper implements Func1 {
    private static final EditModelMapper INSTANCE = new EditModelMapper();

    private EditModelMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        // Input of any other type throws ClassCastException, while null passes the cast and yields
        // false.
        Range range = (Range) obj;
        return range instanceof FormattedRange;
    }
}
