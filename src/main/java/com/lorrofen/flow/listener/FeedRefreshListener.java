package com.lorrofen.flow.listener;

/**
 * Told when feed data has loaded and when loading more has finished.
 */
public interface FeedRefreshListener {

    void onDataLoaded(String data);

    void onLoadMoreFinished();
}
