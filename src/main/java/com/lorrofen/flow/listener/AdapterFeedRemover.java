package com.lorrofen.flow.listener;

import android.text.TextUtils;

import com.lorrofen.flow.commonui.framework.adapter.recyclerview.DataRecycleViewAdapter;

import java.util.List;

/**
 * Removes from the adapter every item whose {@link FeedRemovalListener.FeedIdProvider} names the
 * removed feed.
 */
public class AdapterFeedRemover implements FeedRemovalListener {

    private final DataRecycleViewAdapter<?, ?> adapter;

    public AdapterFeedRemover(DataRecycleViewAdapter<?, ?> adapter) {
        this.adapter = adapter;
    }

    @Override
    public void removeFeed(String feedId) {
        List<?> data = adapter.getData();
        if (data == null) {
            return;
        }
        for (int i = data.size() - 1; i >= 0; i--) {
            Object item = data.get(i);
            if (item instanceof FeedIdProvider && TextUtils.equals(((FeedIdProvider) item).feedId(), feedId)) {
                adapter.removeItem(i);
            }
        }
    }
}
