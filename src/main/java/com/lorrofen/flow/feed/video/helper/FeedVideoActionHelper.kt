/*
 * Handles the user actions and visibility states of a single feed video detail screen, working on
 * an ItemFeedDataEntity and a FeedVideoContentView passed in by the caller. A like updates the
 * entity locally, then calls the server and broadcasts an event when the server replies. A family
 * of show and hide methods switches the header, title bar icon, content text and bottom bar
 * against the player's controller and progress bar. The content text is built as a plain string
 * first and then given topic, mention, featured-label and icon spans. Click and share bindings
 * write follow, privacy and other changes back into the same entity they were given.
 */
package com.lorrofen.flow.feed.video.helper

import android.app.Activity
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCClick
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCFeedDetail
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCShare
import com.lorrofen.flow.R
import com.lorrofen.flow.common.CollectionUtils
import com.lorrofen.flow.common.ContextHolder
import com.lorrofen.flow.common.ObjectUtils
import com.lorrofen.flow.common.ResourceUtils
import com.lorrofen.flow.common.ToastUtils
import com.lorrofen.flow.commonui.widget.FeaturedLabelSpan
import com.lorrofen.flow.commonui.widget.follow.FollowRelation
import com.lorrofen.flow.data.event.DoubleClickLikeEvent
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity
import com.lorrofen.flow.data.model.main.response.FeedLikeResponse
import com.lorrofen.flow.data.model.main.response.RecChannelFeedResponse
import com.lorrofen.flow.data.model.type.FeedListType
import com.lorrofen.flow.data.model.type.FeedPageType
import com.lorrofen.flow.feed.video.FeedDetailVideoPlayer
import com.lorrofen.flow.feed.video.mvp.view.FeedVideoContentView
import com.lorrofen.flow.listener.Callback2
import com.lorrofen.flow.listener.FeedRemovalListener
import com.lorrofen.flow.main.activity.LocationDetailActivity
import com.lorrofen.flow.main.helper.CollectionDialogHelper
import com.lorrofen.flow.share.FeedVideoShare
import com.lorrofen.flow.userprofile.activity.UserProfileActivity
import com.lorrofen.flow.utils.ActivityLauncher
import com.lorrofen.flow.utils.FeedViewUtils
import com.lorrofen.flow.utils.FollowManager
import com.lorrofen.flow.utils.UserUtils
import de.greenrobot.event.EventBus
import rx.functions.Action1

class FeedVideoActionHelper {
    /**
     * One share helper per instance, reused by every share click bound through bindShareIcon.
     */
    private val feedVideoShare = FeedVideoShare.create()
    /**
     * Reused for each operation callback from the share panel, and shown against the activity
     * found at click time.
     */
    private val collectionDialogHelper: CollectionDialogHelper = CollectionDialogHelper.create()

    /**
     * Likes optimistically: the flag and count change before the server answers, so the UI can
     * refresh at once through clickLikeCallback. A feed that is already liked is ignored, so
     * repeated taps never count twice. For example, a total of 5 becomes 6 and stays 6 on a second
     * call.
     */
    fun likeFeed(itemFeedData: ItemFeedDataEntity, clickLikeCallback: Callback2<ItemFeedDataEntity>) {
        if (!itemFeedData.isFeedLikeFlag) {
            itemFeedData.isFeedLikeFlag = true
            var likers = itemFeedData.likes
            // A feed with no like data yet gets a fresh Likers object, and the increment starts
            // from that object's initial total.
            if (likers == null) {
                likers = ItemFeedDataEntity.Likers()
            }
            likers.total += 1
            // Normalises the list so later readers of likes.list do not meet null.
            likers.list = CollectionUtils.nullToEmpty(likers.list)
            itemFeedData.likes = likers
            UserUtils.likeFeed(itemFeedData, object : Callback2<FeedLikeResponse.FeedLikeData> {
                override fun call(feedLikeData: FeedLikeResponse.FeedLikeData?) {
                    // The event is posted only when the server returns data; a null reply leaves
                    // the local like in place.
                    feedLikeData?.run {
                        EventBus.getDefault().post(DoubleClickLikeEvent(itemFeedData.feedId, true))
                    }
                }
            })
            // Runs straight after the request is sent, without waiting for the server's result.
            clickLikeCallback.call(itemFeedData)
        }
    }

    /**
     * Immersive mode: the header, title bar icon and bottom bar use INVISIBLE so they keep their
     * layout space, while the content text is GONE. The player's controller is then shown instead.
     */
    fun hideFeedViews(view: FeedVideoContentView, player: FeedDetailVideoPlayer?) {
        view.headerView.visibility = View.INVISIBLE
        view.customTitleBarItem.rightIcon.visibility = View.INVISIBLE
        view.feedContentLayout.visibility = View.GONE
        view.feedBottomView.visibility = View.INVISIBLE
        view.fullScreenMask.background = null
        player?.setVisibleController(View.VISIBLE)
    }

    /**
     * Like showFeedBottomView, but it reveals the view's own progress widget rather than the
     * player's progress bar.
     */
    fun showBottomProgress(view: FeedVideoContentView, player: FeedDetailVideoPlayer?) {
        showFeedViews(view)
        view.feedBottomView.visibility = View.VISIBLE
        view.progress.visibility = View.VISIBLE
        player?.setVisibleController(View.INVISIBLE)
    }

    /**
     * Shared by both bottom-view variants; it leaves the bottom view and the player untouched.
     */
    fun showFeedViews(view: FeedVideoContentView) {
        view.headerView.visibility = View.VISIBLE
        view.customTitleBarItem.rightIcon.visibility = View.VISIBLE
        view.feedContentLayout.visibility = View.VISIBLE
    }

    /**
     * Shows the feed overlay with the player's progress bar and hides the player controller, the
     * reverse of hideFeedViews.
     */
    fun showFeedBottomView(view: FeedVideoContentView, player: FeedDetailVideoPlayer?) {
        showFeedViews(view)
        view.feedBottomView.visibility = View.VISIBLE
        player?.setProgressBarVisible(View.VISIBLE)
        player?.setVisibleController(View.INVISIBLE)
    }

    /**
     * Same layout changes as hideFeedViews, except that the player controller stays hidden and its
     * progress bar is removed with GONE.
     */
    fun hideFeedWithProgress(view: FeedVideoContentView, player: FeedDetailVideoPlayer?) {
        view.headerView.visibility = View.INVISIBLE
        view.customTitleBarItem.rightIcon.visibility = View.INVISIBLE
        view.feedContentLayout.visibility = View.GONE
        view.feedBottomView.visibility = View.INVISIBLE
        view.fullScreenMask.background = null
        player?.setVisibleController(View.INVISIBLE)
        player?.setProgressBarVisible(View.GONE)
    }

    /**
     * Builds the whole plain string first, because every span step later works on offsets in that
     * final string. For example, content "hi" with feedType 10 and topics a and b becomes "hi#a #b
     * ". If the feed is selected, it becomes "1\thi#a #b ".
     */
    fun buildFeedContentText(mItemFeedData: ItemFeedDataEntity, view: FeedVideoContentView, mActivity: Activity): SpannableStringBuilder {
        // Null or empty content becomes an empty string, so the later concatenations never produce
        // "null".
        var contentBuilder: String = if (TextUtils.isEmpty(mItemFeedData.content)) "" else mItemFeedData.content
        //该类型需把话题拼进正文
        if (mItemFeedData.feedType == 10) {
            var topicText = ""
            // Each topic is followed by a space, so the text ends with a trailing space whenever
            // there is at least one topic.
            for (topic in CollectionUtils.nullToEmpty(mItemFeedData.topics)) {
                topicText += "#" + topic + " "
            }
            contentBuilder += topicText
        }
        //是否精选内容
        if (mItemFeedData.isSelected) {
            // This prefix must come before any span is applied; otherwise the topic and mention
            // offsets would be one tab and one character off.
            contentBuilder = "1\t" + contentBuilder
        }

        // The same contentBuilder string goes to both span helpers, so their index calculations
        // match. The mention spans are layered onto the builder that already holds the topic
        // spans.
        val spannableStringBuilder = FeedViewUtils.applyTopicSpans(view.textFeedContent, contentBuilder,
                mItemFeedData.topics, mItemFeedData.specialTopics, true)
        val newBuilder: SpannableStringBuilder = FeedViewUtils.applyAtFriendSpans(view.textFeedContent,
                mItemFeedData.touchUserDetailList, contentBuilder, spannableStringBuilder, null, false)

        if (mItemFeedData.isSelected) {
            // Covers exactly index 0 to 1, the leading "1" added above, so the featured label
            // drawable shows in place of that character.
            newBuilder.setSpan(FeaturedLabelSpan(mActivity, R.drawable.labe_video_featured_n), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Runs last, on the finished text, so the icons land after all other span offsets are
        // settled.
        FeedViewUtils.insertTopicIcons(getMovementTopicNames(mItemFeedData.specialTopics), newBuilder, newBuilder.toString())
        return newBuilder
    }

    /**
     * Returns an empty list for null input. Otherwise it keeps, in their original order, the topic
     * names whose topic reports shouldShowMovement and whose name is not empty.
     */
    private fun getMovementTopicNames(list: List<RecChannelFeedResponse.RecoTopic>?): List<String> {
        val names: MutableList<String> = ArrayList()
        if (list != null) {
            for (topic in list) {
                if (topic.shouldShowMovement() && ObjectUtils.isNotEmpty(topic.topicName)) {
                    names.add(topic.topicName)
                }
            }
        }
        return names
    }

    /**
     * Binds the top and bottom copies of the follow, avatar, name and location controls. Each
     * click reads itemFeedData when it fires, so later changes to the entity, such as
     * followRelation, are seen.
     */
    fun bindClickActions(itemFeedData: ItemFeedDataEntity, view: FeedVideoContentView, mActivity: Activity, pageType: FeedPageType?) {
        //关注
        FeedViewUtils.setIntervalClickListener(view.layoutFollowButton, 1000) {
            // The success toast is shown before FollowManager replies, so it appears even if the
            // follow does not succeed.
            ToastUtils.show(ResourceUtils.getString(R.string.text_follow_success))
            FollowManager.follow(itemFeedData.userId, -1) { result ->
                if (result!! && view.layoutFollowButton != null) {
                    view.layoutFollowButton.visibility = View.GONE
                    view.bottomLayoutFollowButton.visibility = View.GONE
                    itemFeedData.followRelation = FollowRelation.FOLLOWED.code
                }
            }

            FlowUBCFeedDetail.eventFollow("detail", "top", FlowUBCShare.formatFeedTab(pageType?.ordinal!!),
                    itemFeedData.feedId, itemFeedData.feedType, itemFeedData.userId, "1",
                    pageType?.ordinal!!)

        }
        //关注
        FeedViewUtils.setIntervalClickListener(view.bottomLayoutFollowButton, 1000) {
            ToastUtils.show(ResourceUtils.getString(R.string.text_follow_success))
            FollowManager.follow(itemFeedData.userId, -1) { result ->
                if (result!! && view.layoutFollowButton != null) {
                    view.layoutFollowButton.visibility = View.GONE
                    view.bottomLayoutFollowButton.visibility = View.GONE
                    itemFeedData.followRelation = FollowRelation.FOLLOWED.code
                }
            }

            FlowUBCFeedDetail.eventFollow("detail", "top", FlowUBCShare.formatFeedTab(pageType?.ordinal!!),
                    itemFeedData.feedId, itemFeedData.feedType, itemFeedData.userId, "1",
                    pageType?.ordinal!!)

        }
        //头像点击事件
        FeedViewUtils.setIntervalClickListener(view.imageUserAvatar, 1000) {
            UserProfileActivity.startWithUserId(mActivity, itemFeedData.userId)
            FlowUBCFeedDetail.eventProfile("top", itemFeedData.feedId, itemFeedData.feedType,
                    itemFeedData.userId, itemFeedData.userId, pageType?.ordinal!!)
        }
        //用户名称点击事件
        FeedViewUtils.setIntervalClickListener(view.textUserName, 1000) {
            UserProfileActivity.startWithUserId(mActivity, itemFeedData.userId)
            FlowUBCFeedDetail.eventProfile("top", itemFeedData.feedId, itemFeedData.feedType,
                    itemFeedData.userId, itemFeedData.userId, pageType?.ordinal!!)
        }
        //地点
        FeedViewUtils.setIntervalClickListener(view.textSubTitle, 1000) {
            FlowUBCClick.locationClick("detail", itemFeedData.feedId,
                    itemFeedData.feedType,
                    itemFeedData.userId, pageType?.ordinal!!)
            // This top location control logs locationClick before opening the location page; the
            // bottom copy below only opens the page.
            LocationDetailActivity.startLocationDetail(itemFeedData.placeId, itemFeedData.placeName)
        }
        //头像点击事件
        FeedViewUtils.setIntervalClickListener(view.bottomImageUserAvatar, 1000) {
            UserProfileActivity.startWithUserId(mActivity, itemFeedData.userId)
            FlowUBCFeedDetail.eventProfile("top", itemFeedData.feedId, itemFeedData.feedType,
                    itemFeedData.userId, itemFeedData.userId, pageType?.ordinal!!)
        }
        //用户名称点击事件
        FeedViewUtils.setIntervalClickListener(view.bottomTextUserName, 1000) {
            UserProfileActivity.startWithUserId(mActivity, itemFeedData.userId)
            FlowUBCFeedDetail.eventProfile("top", itemFeedData.feedId, itemFeedData.feedType,
                    itemFeedData.userId, itemFeedData.userId, pageType?.ordinal!!)
        }
        //地点
        FeedViewUtils.setIntervalClickListener(view.bottomTextSubTitle, 1000) {
            LocationDetailActivity.startLocationDetail(itemFeedData.placeId, itemFeedData.placeName)
        }
    }

    fun bindShareIcon(rightIcon: ImageView, itemFeedData: ItemFeedDataEntity, pageType: FeedPageType?) {
        FeedViewUtils.setIntervalClickListener(rightIcon, 1000) {
            // The activity is found from the view when the click happens, not when the listener is
            // bound, and nothing is shown if that activity is gone or finishing.
            val activity = ContextHolder.getActivityFromView(rightIcon)
            if (activity != null && !activity.isFinishing) {
                val removeListener = object : FeedRemovalListener {
                    override fun removeFeed(s: String?) {
                        // When the share flow removes this feed, the detail screen closes with the
                        // main transition animation.
                        ActivityLauncher.finishWithMainAnim(activity)
                    }
                }
                // A null pageType is sent as -1.
                val pageTypeInt: Int = pageType?.ordinal ?: -1
                // The two branches build the same parameters except for setHideSaveLocal. For
                // video feeds, hiding the save-to-local option follows isForbidDownload; for every
                // other feed type it is always hidden.
                if (FeedListType.getTypeByValue(itemFeedData.feedType) == FeedListType.FEED_VIDEO_TYPE) {
                    feedVideoShare.show2(activity, FeedVideoShare.ShareParams.newBuilder()
                            .setActivity(activity)
                            .setFeedId(itemFeedData.feedId)
                            .setUserId(itemFeedData.userId)
                            .setPrivateChecker { s, b ->
                                if (b != null) {
                                    // A null flag from the privacy checker leaves isPrivateShow
                                    // unchanged, so setPrivate2 on the next click still reflects
                                    // the last known state.
                                    itemFeedData.isPrivateShow = b
                                }
                            }
                            .setPrivate2(itemFeedData.isPrivateShow)
                            .setListener(removeListener)
                            .setHideSaveLocal(itemFeedData.isForbidDownload)
                            .setSourcePage("")
                            .setFeedData(itemFeedData)
                            .setWaterMark(FeedVideoShare.WaterMarkVideoBean(FeedViewUtils.getCurrentPhotoBrands(itemFeedData)))
                            .setOperationCallback(object : Action1<String> {
                                override fun call(u: String?) {
                                    // Forwards the string from the share panel's operation to the
                                    // collection dialog, which is shown on the same activity.
                                    collectionDialogHelper.show(activity, u)
                                }
                            })
                            .setPageType(pageTypeInt)
                            .build())
                } else {
                    feedVideoShare.show2(activity, FeedVideoShare.ShareParams.newBuilder()
                            .setActivity(activity)
                            .setFeedId(itemFeedData.feedId)
                            .setUserId(itemFeedData.userId)
                            .setPrivateChecker { s, b ->
                                if (b != null) {
                                    itemFeedData.isPrivateShow = b
                                }
                            }
                            .setPrivate2(itemFeedData.isPrivateShow)
                            .setListener(removeListener)
                            .setHideSaveLocal(true)
                            .setSourcePage("")
                            .setFeedData(itemFeedData)
                            .setWaterMark(FeedVideoShare.WaterMarkVideoBean(FeedViewUtils.getCurrentPhotoBrands(itemFeedData)))
                            .setOperationCallback(object : Action1<String> {
                                override fun call(u: String?) {
                                    collectionDialogHelper.show(activity, u)
                                }
                            })
                            .setPageType(pageTypeInt)
                            .build())
                }
            }
        }
    }
}
