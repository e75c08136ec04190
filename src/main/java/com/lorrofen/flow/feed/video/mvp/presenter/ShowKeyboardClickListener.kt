/*
 * Opens the keyboard view on tap, making it visible and focusing its input, and stores the tap
 * time in the presenter's mLastTime.
 */
package com.lorrofen.flow.feed.video.mvp.presenter

import android.view.View
import com.lorrofen.flow.feed.video.mvp.view.FeedVideoContentView

internal class ShowKeyboardClickListener(private val contentView: FeedVideoContentView,
                                         private val feedVideoDetailPresenter: FeedVideoDetailPresenter)
    : View.OnClickListener {

    override fun onClick(v: View?) {
        contentView.keyboardView.visibility = View.VISIBLE
        contentView.keyboardView.setInputFocus(true)
        feedVideoDetailPresenter.mLastTime = System.currentTimeMillis()
    }
}
