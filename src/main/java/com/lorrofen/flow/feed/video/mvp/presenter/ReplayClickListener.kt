/*
 * Handles the replay tap on the video ending panel by stopping the countdown, re-preparing the
 * video and switching the view back to feed content.
 */
package com.lorrofen.flow.feed.video.mvp.presenter

import android.os.CountDownTimer
import android.view.View
import com.lorrofen.flow.feed.video.mvp.view.FeedVideoContentView

internal class ReplayClickListener(private val contentView: FeedVideoContentView,
                                   private val replayCountDownTimer: CountDownTimer,
                                   private val feedVideoDetailPresenter: FeedVideoDetailPresenter)
    : View.OnClickListener {

    override fun onClick(v: View?) {
        // Cancelling first keeps the countdown from ticking or finishing after replay has already
        // been chosen.
        replayCountDownTimer.cancel()
        feedVideoDetailPresenter.getPlayer()?.prepareVideo()
        contentView.feedContentLayout.visibility = View.INVISIBLE
        contentView.constraintLayoutEnding.visibility = View.GONE
        feedVideoDetailPresenter.showFeedContent()
    }
}
