package com.lorrofen.flow.bibi.fragment;

import com.lorrofen.flow.listener.Callback2;
import android.view.View;

/**
 * Passes a Boolean result to the fragment through access$10300.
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
