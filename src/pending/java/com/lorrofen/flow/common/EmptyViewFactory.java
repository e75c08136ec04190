package com.lorrofen.flow.common;

import android.content.Context;
import android.view.View;

import com.lorrofen.flow.R;

/**
 * Empty views for lists without items.
 */
public class EmptyViewFactory {

    /** The empty view with the app's "empty" text. */
    public static View createEmptyView(Context context) {
        return MiscUtils.createEmptyView(context.getString(R.string.text_empty));
    }

    public static View create(String text) {
        return MiscUtils.createEmptyView(text);
    }
}
