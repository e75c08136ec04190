/*
 * Holds the widgets of a video feed detail screen and hands every call from its host to a single
 * FeedVideoDetailPresenter. The presenter is created with this view during construction, before
 * any child view exists. When the layout finishes inflating, each child is looked up by id and
 * stored in a public field, so the presenter can then read and change it. Control flows one way:
 * the host calls a public method here, which forwards to exactly one presenter method and returns
 * that result unchanged.
 */
package com.lorrofen.flow.feed.video.mvp.view

import android.content.Context
import android.content.Intent
import android.support.constraint.ConstraintLayout
import android.support.v4.widget.SwipeRefreshLayout
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.SeekBar
import android.widget.TextView

import com.lorrofen.flow.R
import com.lorrofen.flow.commonui.framework.view.ViewProvider
import com.lorrofen.flow.commonui.image.view.FlowImageView
import com.lorrofen.flow.commonui.widget.CustomTitleBarItem
import com.lorrofen.flow.commonui.widget.ExpandableTextView
import com.lorrofen.flow.commonui.widget.follow.FollowRelationLayout
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity
import com.lorrofen.flow.feed.video.FeedDetailVideoPlayer
import com.lorrofen.flow.feed.video.mvp.model.FeedVideoContentModel
import com.lorrofen.flow.feed.video.mvp.presenter.FeedVideoDetailPresenter
import com.lorrofen.flow.widget.ControlHeightScrollView
import com.lorrofen.flow.widget.ControlScrollViewPager
import com.lorrofen.flow.widget.FlowTextView
import com.lorrofen.flow.widget.LikeAnimationLayout
import com.lorrofen.flow.widget.newkeyboard.KeyboardView

/**
 * 视频内容 View 封装了视频部分大部分逻辑
 */

class FeedVideoContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ViewProvider {
    /**
     * Every lateinit view field below is filled only by onFinishInflate. Reading one earlier
     * throws UninitializedPropertyAccessException, so presenter work that touches these fields
     * must run after inflation, and the layout must contain each matching id.
     */
    lateinit  var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var videoViewContainer: FrameLayout
    lateinit var customTitleBarItem: CustomTitleBarItem
    lateinit var headerView: View // 视频顶部用户详细信息部分
    lateinit var imageHasV: ImageView
    lateinit var imageUserAvatar: FlowImageView
    lateinit var textUserName: FlowTextView
    lateinit var layoutFollowButton: FollowRelationLayout
    lateinit var textSubTitle: TextView
    lateinit var fullScreenMask: FrameLayout
    lateinit var feedBottomView: FeedBottomView
    lateinit var feedContentLayout: ViewGroup
    lateinit  var feedContentScrollView: ScrollView
    lateinit  var interactionVideoIcon: ImageView
    lateinit  var textTitle: TextView
    lateinit  var textFeedContent: ExpandableTextView
    lateinit  var expandShark: TextView
    lateinit  var likeAnimationLayout: LikeAnimationLayout
    lateinit  var keyboardView: KeyboardView
    lateinit  var interceptTop: View
    lateinit  var interceptBottom: View
    lateinit  var layoutSeekBarContainer: FrameLayout //整个seekbar布局
    lateinit  var progress: SeekBar // 进度条
    lateinit  var viewRoot: ViewGroup
    lateinit  var constraintLayoutEnding: ConstraintLayout
    lateinit  var backEnding: ImageView  // 返回结束布局
    lateinit  var userAvatarEnding: FlowImageView
    lateinit  var hasVEnding: ImageView
    lateinit  var userNameEnding: TextView
    lateinit  var supportEnding: TextView
    lateinit  var replayEnding: TextView
    lateinit  var shareOrFollowEnding: TextView
    lateinit  var videoThumbnail: ImageView// 视频封面
    /**
     * Unlike the other fields, these are nullable and start as null, so every use must null-check
     * them. They stay null if the inflated layout has no view with the id.
     */
    internal var goodsIntroduceLayout: LinearLayout? = null
    internal var goodsIntroduceTitle: TextView? = null
    internal var goodsIntroduceCount: TextView? = null

    //bottom layout part
    lateinit  var headerTopView: View // 视频顶部用户详细信息部分
    /**
     * This second set of header widgets (avatar, V badge, name, follow button, sub title, goods
     * info) is looked up under its own bottom_ ids, separately from the top set.
     */
    lateinit  var headerBottomView: View
    lateinit  var bottomImageHasV: ImageView
    lateinit  var bottomImageUserAvatar: FlowImageView
    lateinit  var bottomTextUserName: FlowTextView
    lateinit   var bottomLayoutFollowButton: FollowRelationLayout
    lateinit   var bottomTextSubTitle: TextView
    lateinit   var bottomGoodsIntroduceLayout: LinearLayout
    lateinit   var bottomGoodsIntroduceTitle: TextView
    lateinit   var bottomGoodsIntroduceCount: TextView


    /**
     * Runs once the XML children have been inflated, which is the earliest point where
     * findViewById can find them. Any presenter call that reaches the fields must come after this.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        swipeRefreshLayout = findViewById(R.id.linear_video_view_container)
        videoViewContainer = findViewById(R.id.video_view_container)
        customTitleBarItem = findViewById(R.id.customTitleBarItem_view)
        headerView = findViewById(R.id.video_detail_header_view)
        imageHasV = findViewById(R.id.image_has_v)
        imageUserAvatar = findViewById(R.id.image_user_avatar)
        textUserName = findViewById(R.id.text_user_name)
        layoutFollowButton = findViewById(R.id.layout_follow_button)
        textSubTitle = findViewById(R.id.text_sub_title)
        fullScreenMask = findViewById(R.id.full_screen_mask)
        feedBottomView = findViewById(R.id.view_feed_bottom)
        // The type argument makes findViewById cast to ConstraintLayout before the result is
        // stored as a ViewGroup. A different view class under this id fails here with
        // ClassCastException.
        feedContentLayout = findViewById<ConstraintLayout>(R.id.layout_content)
        textFeedContent = findViewById(R.id.text_feed_content)
        expandShark = findViewById(R.id.expand_shark)
        likeAnimationLayout = findViewById(R.id.layout_like_animation)
        // The same cast rule applies here: the view must be a ControlHeightScrollView, even though
        // the field is typed as a plain ScrollView.
        feedContentScrollView = findViewById<ControlHeightScrollView>(R.id.scroll_view)
        interactionVideoIcon = findViewById(R.id.text_interaction_video_icon)
        textTitle = findViewById(R.id.text_title)
        keyboardView = findViewById(R.id.view_keyboard)
        interceptTop = findViewById(R.id.view_intercept_top)
        interceptBottom = findViewById(R.id.view_intercept_bottom)
        layoutSeekBarContainer = findViewById(R.id.layout_seekbar_container)
        progress = findViewById(R.id.progress_seek_bar)
        // findViewById also checks this view's own id before its children, so root_view may
        // resolve to this view itself. Either way, the cast requires a FeedVideoContentView.
        viewRoot = findViewById<FeedVideoContentView>(R.id.root_view)
        constraintLayoutEnding = findViewById(R.id.constraint_layout_ending)
        backEnding = findViewById(R.id.image_back_ending)
        userAvatarEnding = findViewById(R.id.image_user_avatar_ending)
        hasVEnding = findViewById(R.id.image_has_v_ending)
        userNameEnding = findViewById(R.id.text_user_name_ending)
        supportEnding = findViewById(R.id.text_support_ending)
        replayEnding = findViewById(R.id.text_replay_ending)
        shareOrFollowEnding = findViewById(R.id.text_share_follow_ending)
        videoThumbnail = findViewById(R.id.video_thumbnail)
        goodsIntroduceLayout = findViewById(R.id.goods_introduce_layout)
        goodsIntroduceTitle = findViewById(R.id.good_introduce_title)
        goodsIntroduceCount = findViewById(R.id.good_introduce_count)

        // These are the lookups for the bottom header copy. headerTopView is set last, with a
        // RelativeLayout cast.
        headerBottomView = findViewById(R.id.video_detail_header_bottom_view)
        bottomImageHasV = findViewById(R.id.bottom_image_has_v)
        bottomImageUserAvatar = findViewById(R.id.bottom_image_user_avatar)
        bottomTextUserName = findViewById(R.id.bottom_text_user_name)
        bottomLayoutFollowButton = findViewById(R.id.bottom_layout_follow_button)
        bottomTextSubTitle = findViewById(R.id.bottom_text_sub_title)
        headerTopView = findViewById<RelativeLayout>(R.id.video_detail_header_top_view)

        bottomGoodsIntroduceLayout = findViewById(R.id.bottom_goods_introduce_layout)
        bottomGoodsIntroduceTitle = findViewById(R.id.bottom_good_introduce_title)
        bottomGoodsIntroduceCount = findViewById(R.id.bottom_good_introduce_count)
    }

    /**
     * Satisfies ViewProvider by returning this view itself, never null.
     */
    override fun getView(): View? = this

    // 统一 Presenter
    var mPresenter: FeedVideoDetailPresenter = FeedVideoDetailPresenter(this)

    /**
     * Passes the feed entity, which may be null, and the animation flag straight to the
     * presenter's updateBottomFeed.
     */
    fun bindFeedItem(itemFeedDataEntity: ItemFeedDataEntity?, isAnim: Boolean) {
        mPresenter.updateBottomFeed(itemFeedDataEntity, isAnim)
    }

    /**
     * The flag goes unchanged to onVisibilityChanged.
     */
    fun setPlaybackEnabled(shouldPlay: Boolean) {
        mPresenter.onVisibilityChanged(shouldPlay)
    }

    /**
     * Hands the nullable pager to the presenter; this view keeps no reference of its own.
     */
    fun setViewPager(viewPager: ControlScrollViewPager?) {
        mPresenter.setPager(viewPager)
    }

    /**
     * The selected page index becomes the presenter's bottom mode through setBottomMode.
     */
    fun onPageSelected(position: Int) {
        mPresenter.setBottomMode(position)
    }

    /**
     * resumeAudio defaults to null, so callers that lack it still reach attachPlayer with the same
     * player.
     */
    fun playVideo(feedDetailVideoPlayer: FeedDetailVideoPlayer?, resumeAudio: String? = null) {
        mPresenter.attachPlayer(feedDetailVideoPlayer, resumeAudio)
    }

    fun pauseVideo() {
        mPresenter.pausePlayer()
    }

    /**
     * Returns the presenter's isLeave value as it is. The value is nullable, so callers must
     * handle null separately from false.
     */
    fun getPlayState(): Boolean? {
        return mPresenter.isLeave
    }

    /**
     * Progress is a Long and duration an Int. Both go unchanged to setPlayPosition, so their units
     * are whatever the presenter expects.
     */
    fun updateProgress(thisProgress: Long, thisDuration: Int) {
        mPresenter.setPlayPosition(thisProgress, thisDuration)
    }

    /**
     * Forwards to the presenter's onStopView; nothing else happens here.
     */
    fun resumeVideo() {
        mPresenter.onStopView()
    }

    /**
     * Forwards to the presenter's releasePlayer.
     */
    fun resetVideo() {
        mPresenter.releasePlayer()
    }

    fun setEndingVisible(visible: Boolean) {
        // 不做处理
    }

    /**
     * Forwards to the presenter's onCommentOpen.
     */
    fun stopVideo() {
        mPresenter.onCommentOpen()
    }

    /**
     * Forwards to the presenter's onShareOpen.
     */
    fun replayVideo() {
        mPresenter.onShareOpen()
    }

    /**
     * Both offsets pass unchanged to setOffsets, with no clamping or checks in this view.
     */
    fun updateSize(topOffset: Int, bottomOffset: Int) {
        mPresenter.setOffsets(topOffset, bottomOffset)
    }

    /**
     * Forwards to the presenter's onPlayStop. The presenter's releasePlayer is reached through
     * resetVideo instead.
     */
    fun releasePlayer() {
        mPresenter.onPlayStop()
    }

    /**
     * The result is the presenter's isBottomPanelShowing answer.
     */
    fun isVideoEnded(): Boolean {
        return mPresenter.isBottomPanelShowing()
    }

    /**
     * Forwards the activity result so the presenter's bottom section can handle it; data may be
     * null.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        mPresenter.onActivityResultForBottom(requestCode, resultCode, data)
    }

    /**
     * Unlike playVideo, resumeAudio has no default here, so callers must pass it explicitly, even
     * when it is null.
     */
    fun seekTo(thisProgress: Long, resumeAudio: String?) {
        mPresenter.playProgressReport(thisProgress, resumeAudio)
    }

    /**
     * The nullable model is handed unchanged to the presenter's bindModel.
     */
    fun bindModel(model: FeedVideoContentModel?) {
        mPresenter.bindModel(model)
    }

    /**
     * Forwards to the presenter's onResumeStats.
     */
    fun onDestroyView() {
        mPresenter?.onResumeStats()
    }

    companion object
}
