/*
 * Ends every pull-to-refresh at once by clearing the refreshing flag, so the gesture shows no
 * spinner and starts no reload.
 */
package com.lorrofen.flow.feed.video.mvp.presenter

import android.support.v4.widget.SwipeRefreshLayout
import com.lorrofen.flow.feed.video.mvp.view.FeedVideoContentView

internal class SwipeRefreshListener(private val contentView: FeedVideoContentView)
    : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        contentView.swipeRefreshLayout.isRefreshing = false
    }
}
