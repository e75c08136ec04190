package com.lorrofen.flow.listener;

import com.lorrofen.flow.commonui.framework.adapter.recyclerview.DataRecycleViewAdapter;

/**
 * Told when a feed is removed (deleted, made private, ...), by its id.
 */
public interface FeedRemovalListener {

    void removeFeed(String feedId);

    /** An adapter item that belongs to one feed. */
    interface FeedIdProvider {

        String feedId();
    }

    /** Removes every item of the removed feed from the adapter. */
    class AdapterFeedRemover extends com.lorrofen.flow.listener.AdapterFeedRemover {

        public AdapterFeedRemover(DataRecycleViewAdapter<?, ?> adapter) {
            super(adapter);
        }
    }
}
