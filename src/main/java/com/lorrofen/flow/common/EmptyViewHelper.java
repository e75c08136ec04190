package com.lorrofen.flow.common;

import android.view.View;

/**
 * The empty view of a list without items.
 */
public class EmptyViewHelper {

    public static View createEmptyView(String text) {
        return MiscUtils.createEmptyView(text);
    }
}
