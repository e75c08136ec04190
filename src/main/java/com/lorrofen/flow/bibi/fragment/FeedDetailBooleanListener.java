package com.lorrofen.flow.bibi.fragment;

import com.lorrofen.flow.listener.Callback2;
import android.view.View;

/**
 * On a true result hides the fragment's divider line, shows the role info and focuses the input.
 */
final class FeedDetailBooleanListener implements Callback2 {

    private final ItemBibiFeedDetailFragment fragment;

    private FeedDetailBooleanListener(ItemBibiFeedDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static Callback2 create(ItemBibiFeedDetailFragment fragment) {
        return new FeedDetailBooleanListener(fragment);
    }

    @Override
    public void call(Object arg) {
        // Casting a null argument yields a null Boolean, which would throw if unboxed downstream.
        if ((Boolean) arg) {
            fragment.viewDriverLine.setVisibility(View.GONE);
            fragment.layoutRoleInfo.setVisibility(View.VISIBLE);
            fragment.keyboardLayout.setEditFocus(true);
        }
    }
}
