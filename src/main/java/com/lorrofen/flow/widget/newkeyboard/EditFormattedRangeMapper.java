package com.lorrofen.flow.widget.newkeyboard;

import com.lorrofen.flow.commonui.edittext.model.Range;

import rx.functions.Func1;
import com.lorrofen.flow.commonui.edittext.model.FormattedRange;

/**
 * Casts a Range to FormattedRange. Single shared stateless instance; an input that is not a
 * FormattedRange throws ClassCastException.
 */
final class EditFormattedRangeMapper implements Func1 {
    private static final EditFormattedRangeMapper INSTANCE = new EditFormattedRangeMapper();

    private EditFormattedRangeMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        Range range = (Range) obj;
        return (FormattedRange) range;
    }
}
