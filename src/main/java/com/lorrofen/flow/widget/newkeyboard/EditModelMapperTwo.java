package com.lorrofen.flow.widget.newkeyboard;

import com.lorrofen.flow.commonui.edittext.model.Range;

import rx.functions.Func1;
import com.lorrofen.flow.commonui.edittext.model.FormattedRange;

/**
 * Single shared stateless instance; call casts its input to Range, so other types throw
 * ClassCastException.
 */
final class EditModelMapperTwo implements Func1 {
    private static final EditModelMapperTwo INSTANCE = new EditModelMapperTwo();

    private EditModelMapperTwo() {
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
