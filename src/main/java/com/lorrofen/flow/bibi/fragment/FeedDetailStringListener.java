package com.lorrofen.flow.bibi.fragment;

import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.data.event.DeleteItemBibiFeedEvent;
import de.greenrobot.event.EventBus;

/**
 * Shows the fragment's empty state and posts a DeleteItemBibiFeedEvent for the String result; a
 * non-String argument throws ClassCastException at the cast.
 */
final class FeedDetailStringListener implements Callback2 {

    private final ItemBibiFeedDetailFragment fragment;

    private FeedDetailStringListener(ItemBibiFeedDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static Callback2 create(ItemBibiFeedDetailFragment fragment) {
        return new FeedDetailStringListener(fragment);
    }

    @Override
    public void call(Object arg) {
        fragment.showEmptyState();
        EventBus.getDefault().post(new DeleteItemBibiFeedEvent((String) arg));
    }
}
