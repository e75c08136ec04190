/*
 * An RxJava Action1 that forwards each emission to ItemBibiFeedDetailFragment.onDetailClick with
 * the fragment captured in create.
 */
package com.lorrofen.flow.bibi.fragment;

import rx.functions.Action1;

final class FeedDetailClickAction implements Action1 {

    private final ItemBibiFeedDetailFragment fragment;

    private FeedDetailClickAction(ItemBibiFeedDetailFragment itemBibiFeedDetailFragment) {
        this.fragment = itemBibiFeedDetailFragment;
    }

    public static Action1 create(ItemBibiFeedDetailFragment itemBibiFeedDetailFragment) {
        return new FeedDetailClickAction(itemBibiFeedDetailFragment);
    }

    @Override
    public void call(Object obj) {
        // Void has no instances, so this cast succeeds only for null.
        ItemBibiFeedDetailFragment.onDetailClick(this.fragment, (Void) obj);
    }
}
