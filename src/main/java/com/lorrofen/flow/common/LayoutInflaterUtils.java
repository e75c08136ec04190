package com.lorrofen.flow.common;

import android.view.View;
import android.view.ViewGroup;

/**
 * Inflating layouts and the screen's size: {@link ViewUtils} under this name.
 */
public class LayoutInflaterUtils extends ViewUtils {

    public static View inflateView(ViewGroup parent, int layoutId) {
        return inflateFromParent(parent, layoutId);
    }
}
