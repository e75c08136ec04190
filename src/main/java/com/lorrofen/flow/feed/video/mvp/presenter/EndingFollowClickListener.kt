/*
 * Handles a tap on the follow button of the video ending panel. It shows a success toast, sends
 * the follow request, hides the ending panel, re-prepares the player and returns to feed content,
 * then reports the follow event. The follow result arrives later and, on success, hides the follow
 * button and marks the shared item data as followed.
 */
package com.lorrofen.flow.feed.video.mvp.presenter

import android.view.View
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCFeedDetail
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCShare
import com.lorrofen.flow.R
import com.lorrofen.flow.common.ResourceUtils
import com.lorrofen.flow.common.ToastUtils
import com.lorrofen.flow.commonui.widget.follow.FollowRelation
import com.lorrofen.flow.feed.video.mvp.view.FeedVideoContentView
import com.lorrofen.flow.utils.FollowManager
import rx.functions.Action1

internal class EndingFollowClickListener(private val contentView: FeedVideoContentView,
                                         private val feedVideoDetailPresenter: FeedVideoDetailPresenter)
    : View.OnClickListener {

    override fun onClick(v: View?) {
        // The toast is shown at once and does not depend on the follow result.
        ToastUtils.show(ResourceUtils.getString(R.string.text_follow_success))
        // The result is delivered through the Action1 callback, which forwards it to
        // handleFollowResult.
        FollowManager.follow(feedVideoDetailPresenter.mItemFeedData.userId, -1, Action1<Boolean> { handleFollowResult(it) })
        contentView.constraintLayoutEnding.visibility = View.GONE
        feedVideoDetailPresenter.showFeedContent()
        feedVideoDetailPresenter.getPlayer()?.prepareVideo()
        // The follow event is only reported when the page type is known.
        feedVideoDetailPresenter.selfFeedPageType?.let { pageType ->
            FlowUBCFeedDetail.eventFollow("detail", "video_end",
                    FlowUBCShare.formatFeedTab(pageType.ordinal),
                    feedVideoDetailPresenter.mItemFeedData.feedId,
                    feedVideoDetailPresenter.mItemFeedData.feedType,
                    feedVideoDetailPresenter.mItemFeedData.userId,
                    "1",
                    pageType.ordinal)
        }
    }

    /**
     * Runs when the follow request completes; a null result throws because of the !! check, and
     * the button is hidden only when the ending share-or-follow view exists.
     */
    private fun handleFollowResult(isSuccess: Boolean?) {
        // 关注成功后隐藏结束页的关注按钮
        if (isSuccess!! && contentView.shareOrFollowEnding != null) {
            contentView.layoutFollowButton.visibility = View.GONE
            // Writing the code onto mItemFeedData lets any other code holding that shared item see
            // the followed state.
            feedVideoDetailPresenter.mItemFeedData.followRelation = FollowRelation.FOLLOWED.code
        }
    }
}
