/*
 * Counts down on the video ending panel, lowering a shared counter on each tick and showing the
 * remaining value in the replay text. When the timer finishes it hides the panel, returns to feed
 * content, and either pauses or re-prepares the player depending on the presenter's autoPlay flag.
 */
package com.lorrofen.flow.feed.video.mvp.presenter

import android.os.CountDownTimer
import android.view.View
import com.lorrofen.flow.R
import com.lorrofen.flow.common.ResourceUtils
import com.lorrofen.flow.feed.video.mvp.view.FeedVideoContentView
import java.util.concurrent.atomic.AtomicReference

class ReplayCountDownTimer internal constructor(private val contentView: FeedVideoContentView,
                                                private val counter: AtomicReference<Int?>,
                                                millisInFuture: Long, countDownInterval: Long,
                                                private val feedVideoDetailPresenter: FeedVideoDetailPresenter)
    : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {
        // The counter must hold a value before the timer starts, since !! throws on null; for
        // example, a counter of 5 shows 4 on the first tick.
        val remaining = counter.get()!! - 1
        counter.set(remaining)
        contentView.replayEnding.text = ResourceUtils.getFormattedString(R.string.text_replay_ending, remaining)
    }

    override fun onFinish() {
        if (feedVideoDetailPresenter.autoPlay) {
            feedVideoDetailPresenter.getPlayer()?.onVideoPause()
        } else {
            feedVideoDetailPresenter.getPlayer()?.prepareVideo()
        }
        contentView.constraintLayoutEnding.visibility = View.GONE
        feedVideoDetailPresenter.showFeedContent()
    }
}
