/*
 * Drives one video feed detail page: it fills the header, content, goods and bottom bar views from
 * a feed entity, then takes a shared player and starts either interactive-node or normal playback.
 * bindModel must run first, because it sets mItemFeedData, the helpers and the bottom presenter
 * that later calls depend on; attachPlayer then binds the player view and calls startPlayback.
 * startPlayback registers touch, seek and state listeners, restarts a one-second Timer that hides
 * the feed views after idle time and prompts auto-share, and wires completion to an ending
 * overlay. playerState, isTouchMotion and mLastTime together decide when the page goes immersive,
 * and shareCountRecord caps auto-share prompts against mShareLimit. onPlayStop, onStopView and
 * releasePlayer undo playback state when the page loses the player.
 */
package com.lorrofen.flow.feed.video.mvp.presenter

import android.annotation.SuppressLint
import android.app.Dialog
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.LinearLayoutManager
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCClick
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCFeedDetail
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCFeedVideoDetail
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCPageShow
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCShare
import com.baidu.cloudcontroller.ubc.performance.FlowUBCCoreProcess
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.lorrofen.flow.R
import com.lorrofen.flow.cdn.CdnUrlBuilder
import com.lorrofen.flow.cdn.FlowCDNFileStyle
import com.lorrofen.flow.cdn.FlowCDNFileType
import com.lorrofen.flow.comment.helper.CommentManager
import com.lorrofen.flow.comment.viewmodel.CommentViewModel
import com.lorrofen.flow.common.ContextHolder
import com.lorrofen.flow.common.NetworkUtils
import com.lorrofen.flow.common.ResourceUtils
import com.lorrofen.flow.common.ThreadUtils2
import com.lorrofen.flow.common.ViewUtils
import com.lorrofen.flow.common.json.JsonUtils
import com.lorrofen.flow.commonui.framework.activity.BaseActivity
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity
import com.lorrofen.flow.commonui.framework.view.BasePresenter
import com.lorrofen.flow.commonui.image.cache.ImageLoadUtils
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView
import com.lorrofen.flow.commonui.widget.PopupDialog
import com.lorrofen.flow.commonui.widget.follow.FollowRelation
import com.lorrofen.flow.data.event.FeedVideoPosEvent
import com.lorrofen.flow.data.model.common.ItemCommentEntity
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity
import com.lorrofen.flow.data.model.common.SimpleFeedEntity
import com.lorrofen.flow.data.model.common.VideoNode
import com.lorrofen.flow.data.model.tool.ItemGoodsInfoData
import com.lorrofen.flow.data.model.type.FeedPageType
import com.lorrofen.flow.data.model.type.OssFileServerType
import com.lorrofen.flow.feed.video.FeedDetailVideoPlayer
import com.lorrofen.flow.feed.video.FeedVideoDetailActivity
import com.lorrofen.flow.feed.video.helper.FeedVideoActionHelper
import com.lorrofen.flow.feed.video.interaction.InteractionVideoView
import com.lorrofen.flow.feed.video.interaction.PlayerState
import com.lorrofen.flow.feed.video.mvp.model.FeedVideoContentModel
import com.lorrofen.flow.feed.video.mvp.view.FeedVideoContentView
import com.lorrofen.flow.filterutils.AppResources
import com.lorrofen.flow.listener.Callback2
import com.lorrofen.flow.listener.GestureAdapter
import com.lorrofen.flow.main.helper.LikeAnimator
import com.lorrofen.flow.main.mvp.model.ItemFeedDetailBottomModel
import com.lorrofen.flow.statistics.StatisticsReporter
import com.lorrofen.flow.statistics.StatisticsType
import com.lorrofen.flow.tool.activity.GoodsDetailsActivity
import com.lorrofen.flow.tool.adapter.RelationGoodsAdapter
import com.lorrofen.flow.userprofile.action.ProfileHelper
import com.lorrofen.flow.userprofile.activity.UserProfileActivity
import com.lorrofen.flow.utils.ActivityLauncher
import com.lorrofen.flow.utils.UserUtils
import com.lorrofen.flow.video.helper.FeedVideoRepository
import com.lorrofen.flow.widget.ControlScrollViewPager
import com.lorrofen.flow.widget.newkeyboard.KeyboardView
import com.daltanex.videoplayer.VideoBaseManager
import com.daltanex.videoplayer.video.dumedia.FlowDuPlayerManager

import de.greenrobot.event.EventBus

import rx.functions.Action1

import java.util.ArrayList
import java.util.LinkedList
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicReference

import kotlin.properties.Delegates

/**
 * 视频详情显示控制类（包含状态维护，分享次数统计等）
 */
class FeedVideoDetailPresenter(view: FeedVideoContentView) : BasePresenter<FeedVideoContentView, FeedVideoContentModel>(view) {
    /**
     * Fixed timings and flags. The idle delay is in milliseconds, ENDING_MIN_DURATION is compared
     * against the player duration, and SHARE_CONFIG_OPEN is compared against the feed's share
     * config switch.
     */
    private companion object {
        //触发沉浸的事件（无操作5秒）
        private val EVENT_IMMERSE_DELAY_MILLIS = 5000L

        /**
         * Written to player.playTag in bindPlayerView so that this page's playback carries its own
         * tag.
         */
        private val PLAY_TAG = "VideoDetailPresenter"

        //说明是普通播放模式
        private val NORMAL_MODE = 1

        //分享配置开关为开启
        private val SHARE_CONFIG_OPEN = 1

        //视频时长不小于此值时才显示结尾页
        private val ENDING_MIN_DURATION = 30000
    }
    /**
     * Resolved once from the view when the presenter is built. The cast throws at construction if
     * the hosting activity is not a BaseActivity.
     */
    private val mActivity: BaseActivity = ContextHolder.getActivityFromView(view) as BaseActivity

    /**
     * Time of the last user activity. The timer goes immersive only once now minus this value is
     * at least EVENT_IMMERSE_DELAY_MILLIS. Reading it before any assignment throws, and
     * startProgressTimer assigns it before the first tick.
     */
    internal var mLastTime: Long by Delegates.notNull()

    /**
     * Assigned only in bindModel when the feed has a share config. Every read sits behind
     * shareConfigSwitch == SHARE_CONFIG_OPEN, which can only hold when that config existed, so the
     * value is always set before it is read.
     */
    private var mShareLimit: Int by Delegates.notNull()


    /**
     * Paging on this pager is switched together with swipe-back in setSwipeEnabled.
     */
    private var pager: ControlScrollViewPager? = null
    /**
     * Set true by attachPlayer. The timer's auto-share branch runs only while this is true.
     */
    internal var autoPlay: Boolean = false
    /**
     * Timestamp taken in attachPlayer. The timer prompts auto-share once detailStay seconds have
     * passed since then; for example, detailStay 8 means 8000 ms.
     */
    private var actionRecordTime: Long = 0
    /**
     * Nullable copy of the feed's share config switch. Auto-share logic runs only when it equals
     * SHARE_CONFIG_OPEN.
     */
    private var shareConfigSwitch: Int? = 0
    /**
     * Auto-share prompts made since the last attachPlayer, which resets it to 0. It is raised by
     * the like callback, by updateBottomFeed and by the timer, and all three stop at mShareLimit;
     * with a limit of 2, at most two tryAutoShare calls happen per attach.
     */
    private var shareCountRecord: Int = 0
    /**
     * Seconds the viewer must stay before the timer prompts auto-share.
     */
    private var detailStay: Int = 0
    /**
     * Keeps the ending overlay from showing twice in one playback. startPlayback, onCommentOpen
     * and onShareOpen clear it.
     */
    private var hasPlayEnding = false
    /**
     * Set by onCommentOpen. bindVideoCallbacks turns it into autoState "0" if true and "1" if
     * false.
     */
    private var commentShowed = false
    private var shareShowed = false
    /**
     * Set by onStopView when the page is left.
     */
    internal var isLeave = false
    /**
     * Page type from the model. Several calls use !! on it, so they require bindModel to have
     * stored a non-null value.
     */
    internal var selfFeedPageType: FeedPageType? = null
    /**
     * Reports the start of play from onPrepared2. startPlayback replaces it with a fresh tracker
     * for each playback.
     */
    private var detailStart: FlowUBCFeedVideoDetail.FlowUBCFeedVideoDetailStart? = FlowUBCFeedVideoDetail.FlowUBCFeedVideoDetailStart()

    /**
     * Reports completion once per playback: onProgress2 sets it to null after the first report,
     * and startPlayback recreates it.
     */
    private var detailDone: FlowUBCFeedVideoDetail.FlowUBCFeedVideoDetailDone? = FlowUBCFeedVideoDetail.FlowUBCFeedVideoDetailDone()
    private var commentOffsetX = 0
    private var commentOffsetY = 0
    /**
     * Spannable content text built in bindFeedInfo and reused by resetContentLayout to rewrite the
     * text in its collapsed form.
     */
    private var contentString: SpannableStringBuilder? = null
    /**
     * Latest percentage from onProgress2. reportPlayProgress multiplies the duration by it; for
     * example, 60000 ms at 25 gives 15000.0.
     */
    private var currentPercent: Int = 0
    /**
     * Statistics tags for page source, comment state and page tag. bindVideoCallbacks fills them,
     * and each report passes them along.
     */
    private var pageSource: String = ""
    private var autoState: String = ""
    private var curPageTag: String = ""
    /**
     * Start position handed to the player in bindPlayerView. attachPlayer resets it to 0 whenever
     * a session id is supplied.
     */
    private var curPosition = 0L
    /**
     * List position of this feed, posted back with FeedVideoPosEvent when the page is left.
     */
    private var feedPos: Int = 0

    /**
     * Set only by bindModel. attachPlayer and reportPlayProgress check isInitialized before using
     * it.
     */
    internal lateinit var mItemFeedData: ItemFeedDataEntity

    /**
     * Created in bindModel. The delegating methods near the end and onDestroy assume it exists.
     */
    internal lateinit var mBottomPresenter: FeedBottomPresenter
    /**
     * Comment list shared with the CommentManager built in initCommentPresenter.
     */
    private var commentList: LinkedList<ItemCommentEntity>? = null

    /**
     * Runs after a like, whether from a double tap through likeFeed or from the bottom presenter.
     * It may prompt one auto-share within the limit, then refreshes the like count without the
     * auto-play flag.
     */
    private val feedListener = object : Callback2<ItemFeedDataEntity> {
        override fun call(data: ItemFeedDataEntity) {
            // Short-circuiting means mShareLimit is read only after the switch check has passed,
            // and at that point bindModel has assigned it.
            if (shareConfigSwitch != null && shareConfigSwitch == SHARE_CONFIG_OPEN && shareCountRecord < mShareLimit) {
                mBottomPresenter.tryAutoShare()
                shareCountRecord++
            }
            mBottomPresenter.refreshLikeCount(data, false)
        }

    }

    /**
     * Null until attachPlayer and again after onPlayStop. The timer and visibility callbacks do
     * nothing while it is null.
     */
    private var player: FeedDetailVideoPlayer? = null
    /**
     * Current UI state: INFO shows the feed views, CONTROL hides them on a tap, IMMERSE hides them
     * after idle time, and INTERACTION is set while an interactive node plays.
     */
    private var playerState: PlayerState? = null

    private var likeHelper: LikeAnimator? = null
    /**
     * Created only for interactive feeds in setupInteraction. While it is non-null, progress and
     * done reports carry its tree id list. onPlayStop hides it but keeps the reference.
     */
    private var interactionVideoView: InteractionVideoView? = null

    /**
     * Built in bindGesture. The touch listeners on the thumbnail, container, player and refresh
     * layout all forward to it.
     */
    private var gestureDetector: GestureDetector? = null

    private lateinit var mStateHandleHelper: FeedVideoActionHelper

    /**
     * Interactive nodes read from the entity in bindPlayerView, then replaced by the converted
     * list in setupInteraction. It must be non-null for the interactive path.
     */
    private var interactVod: List<VideoNode>? = null

    private var videoRepository: FeedVideoRepository? = null

    /**
     * When non-null, the back icon does not post FeedVideoPosEvent and curPosition is reset.
     * setupInteraction also uses it to choose between plain and tree data.
     */
    private var sessionId: String? = null

    /**
     * Set in initVideoThumbnail. It must be non-null for the normal playback path.
     */
    private var feedVod: ItemFeedDataEntity.FeedVod? = null

    /**
     * Match-parent params created in bindPlayerView and used by startPlayback to add the player or
     * interaction view to the container.
     */
    private lateinit var params: FrameLayout.LayoutParams

    /**
     * Compared with VIDEO_MODE. Immersion, seek, keyboard and content-touch handling change
     * isTouchMotion only when the page is in this mode.
     */
    private val INTERACT_MODE = 0

    //为 true 时计时器才会切换到沉浸状态
    private var isTouchMotion = true
    /**
     * Timer and task from startProgressTimer. cancelTimer clears both, so at most one schedule
     * runs at a time.
     */
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    /**
     * Set to INTERACT_MODE or NORMAL_MODE by the setup path that startPlayback chose.
     */
    private var VIDEO_MODE = NORMAL_MODE

    fun getActivity(): BaseActivity {
        return mActivity
    }

    fun getPlayer(): FeedDetailVideoPlayer? {
        return player
    }

    /**
     * Entry point. It does nothing if the activity is finishing or the model has no feed, which
     * leaves the lateinit fields unset. The helpers are created before bindFeedInfo because that
     * method uses mStateHandleHelper, and the bottom presenter is built before
     * initCommentPresenter because that method calls its setters.
     */
    override fun bindModel(model: FeedVideoContentModel?) {
        if (!mActivity.isFinishing && model != null && model.itemFeedData != null) {
            mItemFeedData = model.itemFeedData
            selfFeedPageType = model.feedPageType
            val shareConf: ItemFeedDataEntity.ShareConfig? = mItemFeedData.shareConfig
            shareConfigSwitch = shareConf?.configSwitch
            val shareConfig: ItemFeedDataEntity.ShareConfig? = mItemFeedData.shareConfig
            if (shareConfig != null) {
                // The limit and stay time keep their earlier values when no share config exists.
                mShareLimit = shareConfig.shareLimit
                detailStay = shareConfig.detailStay
            }
            videoRepository = FeedVideoRepository()
            likeHelper = LikeAnimator(view.likeAnimationLayout)
            mStateHandleHelper = FeedVideoActionHelper()
            // Must run before the player is bound, because it sets feedVod, which startPlayback
            // checks.
            initVideoThumbnail()
            bindFeedInfo(mItemFeedData)
            initBottomPresenter(mItemFeedData)
            initCommentPresenter(mItemFeedData)

            bindGoodsIntroduce(mItemFeedData)

            bindGesture()
            bindInterceptListeners()
        }
    }

    /**
     * Shows the goods entry only when the list is non-empty. MAIN_SINGLE_VIDEO pages use the
     * bottom layout and other pages the top one. The count label is hidden for one item; with
     * three items it shows the format string filled with 3. The title always comes from the first
     * item.
     */
    private fun bindGoodsIntroduce(e: ItemFeedDataEntity) {
        val goodsList: List<ItemGoodsInfoData>? = e.goods
        if (goodsList != null && goodsList.isNotEmpty()) {
            if (selfFeedPageType === FeedPageType.MAIN_SINGLE_VIDEO) {
                view.bottomGoodsIntroduceLayout.visibility = View.VISIBLE
                view.goodsIntroduceLayout?.visibility = View.GONE
            } else {
                view.bottomGoodsIntroduceLayout.visibility = View.GONE
                view.goodsIntroduceLayout?.visibility = View.VISIBLE
            }
            if (goodsList.size == 1) {
                view.goodsIntroduceCount?.visibility = View.GONE
                view.bottomGoodsIntroduceCount.visibility = View.GONE
            } else {
                view.goodsIntroduceCount?.visibility = View.VISIBLE
                view.bottomGoodsIntroduceCount.visibility = View.VISIBLE
            }

            val data: ItemGoodsInfoData = goodsList[0]
            val size: Int = goodsList.size
            val count = AppResources.getString(R.string.text_goods_introduce)
            val strCount: String = String.format(count, size)
            view.goodsIntroduceTitle?.text = data.getGoodsTitle()
            view.goodsIntroduceCount?.text = strCount

            view.bottomGoodsIntroduceTitle.text = data.getGoodsTitle()
            view.bottomGoodsIntroduceCount.text = strCount

            // Both entries open the same goods dialog, so whichever one is visible works.
            view.goodsIntroduceLayout?.setOnClickListener { showGoodsDialog(e) }
            view.bottomGoodsIntroduceLayout.setOnClickListener { showGoodsDialog(e) }
        } else {
            view.goodsIntroduceLayout?.visibility = View.GONE
            view.bottomGoodsIntroduceLayout.visibility = View.GONE
        }
    }

    /**
     * Opens a bottom sheet listing the goods, with refresh off and load-more on. An item tap opens
     * the goods detail and logs the click. Nothing happens for an empty or null list.
     */
    private fun showGoodsDialog(e: ItemFeedDataEntity) {
        val goodsList: List<ItemGoodsInfoData>? = e.goods
        if (goodsList != null && goodsList.isNotEmpty()) {
            FlowUBCClick.goodsEntryClick("detail", e.feedId, e.feedType)
            val v: View = ViewUtils.inflateLayout(view.getContext(), R.layout.layout_dialog_goods_list)
            val imageClose: ImageView = v.findViewById(R.id.image_close)
            val relationGoodsPullRecyclerView: PullRecyclerView = v.findViewById(R.id.recycler_goods)
            relationGoodsPullRecyclerView.setCanRefresh(false)
            relationGoodsPullRecyclerView.setCanLoadMore(true)
            relationGoodsPullRecyclerView.recyclerView.setItemAnimator(null)
            val context = view.getContext()
            relationGoodsPullRecyclerView.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
            relationGoodsPullRecyclerView.setPaddingLeft(ResourceUtils.getInteger2(R.integer.adapter_left_right_dis))
            val goodsAdapter = RelationGoodsAdapter()
            // The adapter lays items out with wrap-content sizing.
            goodsAdapter.layoutType = RelationGoodsAdapter.STYEL_TYPE.WARP_CONTENT.type
            relationGoodsPullRecyclerView.setAdapter(goodsAdapter)
            val goodsList: List<ItemGoodsInfoData>? = e.goods
            if (goodsList != null) {
                relationGoodsPullRecyclerView.setVisibility(View.VISIBLE)
                goodsAdapter.setData(goodsList)
                goodsAdapter.notifyDataSetChanged()
            } else {
                relationGoodsPullRecyclerView.setVisibility(View.GONE)
            }
            goodsAdapter.setOnItemClickListener(object : Callback2<ItemGoodsInfoData> {
                override fun call(d: ItemGoodsInfoData) {
                    val act = ContextHolder.getActivityFromView(view)
                    GoodsDetailsActivity.launch(act, d, e, "detail")
                    FlowUBCClick.goodsDetailClick("detail", e.feedId, e.feedType)
                }

            })

            // The sheet height is a fixed fraction of the screen height; for example, a 2000 px
            // screen gives 869 px.
            val height: Int = (ViewUtils.getScreenHeight() * 0.43472907f).toInt()
            val dialog: Dialog = PopupDialog.showWithHeight(view.context, v, height, true)
            imageClose.setOnClickListener {
                // The close icon dismisses through UserUtils using the activity found from the
                // view.
                UserUtils.dismissDialogSafely(ContextHolder.getActivityFromView(view), dialog)
            }
        }
    }

    /**
     * Gives this page a player. It resets the keyboard, share counter and action timestamp, then
     * binds and starts playback only if bindModel has already stored the feed. Call
     * setPlayPosition before this to resume at a position; a non-null sessionId discards that
     * position.
     */
    fun attachPlayer(playerView: FeedDetailVideoPlayer?, sessionId: String?) {
        view.keyboardView.bindActivity(mActivity)
        view.keyboardView.clearInput()
        view.keyboardView.setHideWhenPanelDown(true)
        // The bottom bar's text input opens the keyboard through a listener that holds both the
        // view and this presenter.
        view.feedBottomView.getTextInputButton().setOnClickListener(ShowKeyboardClickListener(view, this))
        autoPlay = true
        actionRecordTime = System.currentTimeMillis()
        shareCountRecord = 0
        player = playerView
        this.sessionId = sessionId
        if (this.sessionId != null) {
            curPosition = 0
        }
        // The thumbnail stays visible until the video covers it; onPlayStop makes it visible
        // again.
        view.videoThumbnail.setVisibility(View.VISIBLE)
        if (::mItemFeedData.isInitialized) {
            bindPlayerView(mItemFeedData)
            startPlayback(params, mItemFeedData)
        }
    }

    fun setPager(pager: ControlScrollViewPager?) {
        this.pager = pager
    }

    /**
     * Refreshes the comment count. It may also prompt one auto-share, but only when the caller
     * passes autoPlay true and the share limit has not been reached.
     */
    fun updateBottomFeed(entity: ItemFeedDataEntity?, autoPlay: Boolean) {
        mBottomPresenter.refreshCommentCount(entity, autoPlay)
        if (shareConfigSwitch != null && shareConfigSwitch == SHARE_CONFIG_OPEN && shareCountRecord < mShareLimit && autoPlay) {
            mBottomPresenter.tryAutoShare()
            shareCountRecord++
        }
    }

    /**
     * Passes the mode to the bottom presenter's setShareCount.
     */
    fun setBottomMode(mode: Int) {
        mBottomPresenter.setShareCount(mode)
    }

    /**
     * Any touch on the top strip re-enables swipe. On the bottom strip every action except UP,
     * including CANCEL, disables swipe, so dragging there does not page or swipe back. Both
     * listeners return false, so touches still reach the views underneath.
     */
    private fun bindInterceptListeners() {
        view.interceptTop.setOnTouchListener { _, _ ->
            run {
                setSwipeEnabled(true)
            }
            false
        }

        view.interceptBottom.setOnTouchListener { _, event ->
            run {
                if (MotionEvent.ACTION_UP == event.action) {
                    setSwipeEnabled(true)
                } else {
                    setSwipeEnabled(false)
                }
                false
            }
        }
    }

    /**
     * Acts only on RECOMMEND and CITY pages hosted in a swipe-back activity. It switches
     * swipe-back and pager paging together.
     */
    private fun setSwipeEnabled(enabled: Boolean) {
        if ((selfFeedPageType == FeedPageType.RECOMMEND || selfFeedPageType == FeedPageType.CITY)
            && mActivity is BaseSwipeBackActivity
        ) {
            (mActivity as BaseSwipeBackActivity).setSwipeBackEnable(enabled)
            pager?.setPagingEnabled(enabled)
        }
    }

    /**
     * Sizes the thumbnail to the screen width with the video's aspect ratio; for example, a
     * 720x1280 video on a 1080 px screen gives 1080x1920. If either dimension is missing or not
     * positive, sizing and cover loading are skipped, but the thumbnail is still shown.
     */
    private fun initVideoThumbnail() {
        feedVod = mItemFeedData.feedVod
        val h: Int? = feedVod?.height
        val w: Int? = feedVod?.width
        if (w != null && h != null && feedVod != null && w > 0 && h > 0) {
            val thumbnail: ImageView? = view.videoThumbnail
            val thumbnailParam: ViewGroup.LayoutParams? = thumbnail?.layoutParams
            if (thumbnailParam != null) {
                thumbnailParam.width = ViewUtils.getAppScreenWidth()
                thumbnailParam.height = ((h.toFloat() / w.toFloat()) * ViewUtils.getAppScreenWidth()).toInt()
            }
            view.videoThumbnail?.layoutParams = thumbnailParam
            loadCover(feedVod, view.videoThumbnail)
        }
        view.videoThumbnail?.visibility = View.VISIBLE
    }

    /**
     * Fills the header, author info, follow button, location, title and content text. The same
     * data also goes to the bottom header through bindBottomInfo, so both layouts match whichever
     * one is visible.
     */
    private fun bindFeedInfo(entity: ItemFeedDataEntity) {
        //titlebar
        if (selfFeedPageType === FeedPageType.MAIN_SINGLE_VIDEO) {
            view.headerTopView.visibility = View.GONE
            view.headerBottomView.visibility = View.VISIBLE

        } else {
            view.headerTopView.visibility = View.VISIBLE
            view.headerBottomView.visibility = View.GONE
        }
        view.customTitleBarItem.setBackgroundAlpha(0f)
        view.swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.transparent)
        view.swipeRefreshLayout.setOnRefreshListener(SwipeRefreshListener(view))

        view.videoViewContainer.setBackgroundColor(ResourceUtils.getColor(R.color.black))
        // The right title-bar icon appears only on the user's own feed, and mStateHandleHelper
        // binds its action.
        if (ProfileHelper.isSelf(entity.getUserId())) {
            view.customTitleBarItem.getRightIcon().setImageResource(R.drawable.icon_report_n)
            view.customTitleBarItem.expandRightButton()
            val rightIcon = view.customTitleBarItem.getRightIcon()
            mStateHandleHelper.bindShareIcon(rightIcon, entity, selfFeedPageType)
        } else {
            view.customTitleBarItem.collapseRightButton()
        }
        val bottomLine = view.customTitleBarItem.getBottomLine()
        bottomLine.visibility = View.GONE

        //info
        view.imageHasV.setVisibility(if (entity.getUserVipFlag() == 1) View.VISIBLE else View.GONE)
        // The avatar URL is built once and loaded into the header avatar and the ending-page
        // avatar.
        val avatarUrl = CdnUrlBuilder.build(
                FlowCDNFileType.AVATAR,
                ResourceUtils.toStringSafe(entity.getAvatarPath()),
                FlowCDNFileStyle.CDN_STYLE_512, false
        )
        ImageLoadUtils.load(view.imageUserAvatar, avatarUrl)
        ImageLoadUtils.load(view.userAvatarEnding, avatarUrl)
        view.textUserName.text = entity.getNickName()
        //关注
        val relation: FollowRelation = FollowRelation.get(entity.getFollowRelation())
        // The follow button shows only for the FOLLOW or FOLLOW_BACK relation and never on the
        // user's own feed.
        val followButtonEnableState = (relation == FollowRelation.FOLLOW || relation == FollowRelation.FOLLOW_BACK)
                && !ProfileHelper.isSelf(entity.getUserId())

        view.layoutFollowButton.setVisibility(if (followButtonEnableState) View.VISIBLE else View.GONE)
        view.layoutFollowButton.setFollowRelation(relation.getCode())

        //地址
        val drawable = ResourceUtils.getDrawable(R.drawable.icon_video_location_n)
        view.textSubTitle.setCompoundDrawables(drawable, null, null, null)
        val placeName: String? = entity.getPlaceName()
        view.textSubTitle.text = placeName
        // The location line is hidden when the place name is null or empty.
        view.textSubTitle.setVisibility(if (TextUtils.isEmpty(placeName)) View.GONE else View.VISIBLE)

        bindBottomInfo(avatarUrl, entity, followButtonEnableState, relation, drawable, placeName)


        mStateHandleHelper.bindClickActions(entity, view, mActivity, selfFeedPageType)
        if (TextUtils.isEmpty(entity.getTitle())) {
            view.textTitle.visibility = View.GONE
        } else {
            view.textTitle.visibility = View.VISIBLE
            view.textTitle.text = entity.getTitle()
        }
        // Only feed type 10, the type that takes the interactive playback path, shows the
        // interaction icon.
        view.interactionVideoIcon.setVisibility(if (entity.feedType == 10) View.VISIBLE else View.GONE)

        // Content is hidden only when it is empty and the feed is not selected.
        val hideFeedContent = TextUtils.isEmpty(entity.getContent()) && !entity.isSelected
        view.textFeedContent.setVisibility(if (hideFeedContent) View.GONE else View.VISIBLE)
        // The helper builds the spannable text. When it returns null, the content text is left
        // unbound.
        contentString = mStateHandleHelper.buildFeedContentText(mItemFeedData, view, mActivity)
        if (contentString != null) {
            bindFeedContent(entity, contentString as SpannableStringBuilder)
        }
        view.textFeedContent.movementMethod = LinkMovementMethod.getInstance()
        // Before finishing, the back icon posts the current play position and feedPos, but only
        // when a player exists and no session id was given. onBackPressed posts without the
        // session check.
        view.customTitleBarItem.getLeftIcon().setOnClickListener {
            if (getPlayer() != null) {
                val time = getPlayer()?.getCurrentPositionWhenPlaying()?.toLong() ?: 0L
                if (sessionId == null) {
                    EventBus.getDefault().post(FeedVideoPosEvent(time, feedPos))
                }
            }
            ActivityLauncher.finishWithMainAnim(getActivity())
        }
    }

    /**
     * Mirrors the header binding onto the bottom header views, reusing the avatar URL, follow
     * state and location drawable already computed.
     */
    private fun bindBottomInfo(
        avatarUrl: String,
        entity: ItemFeedDataEntity,
        followButtonEnableState: Boolean,
        relation: FollowRelation,
        drawable: Drawable,
        placeName: String?
    ) {
        view.bottomImageHasV.setVisibility(if (entity.getUserVipFlag() == 1) View.VISIBLE else View.GONE)
        ImageLoadUtils.load(view.bottomImageUserAvatar, avatarUrl)
        view.bottomTextUserName.text = entity.getNickName()
        view.bottomLayoutFollowButton.setVisibility(if (followButtonEnableState) View.VISIBLE else View.GONE)
        view.bottomLayoutFollowButton.setFollowRelation(relation.getCode())

        view.bottomTextSubTitle.setCompoundDrawables(drawable, null, null, null)
        view.bottomTextSubTitle.text = placeName
        view.bottomTextSubTitle.setVisibility(if (!TextUtils.isEmpty(placeName)) View.VISIBLE else View.GONE)
    }


    /**
     * Needs selfFeedPageType to be non-null. Closing the share dialog or the action sheet resets
     * mLastTime, which restarts the idle countdown toward immersion.
     */
    private fun initBottomPresenter(entity: ItemFeedDataEntity) {
        mBottomPresenter =
                FeedBottomPresenter(view.feedBottomView, view.keyboardView, mActivity.getFragment().getFragmentManager(), selfFeedPageType!!.ordinal)
        mBottomPresenter.bindModel(ItemFeedDetailBottomModel(entity, selfFeedPageType))
        mBottomPresenter.setFeedLikeCallback(feedListener)
        mBottomPresenter.setShareDismissAction(object : Action1<Void> {
            override fun call(unused: Void?) {
                mLastTime = System.currentTimeMillis()
            }
        })

        mBottomPresenter.setSheetDismissAction(object : Action1<Void> {
            override fun call(unused: Void?) {
                mLastTime = System.currentTimeMillis()
            }

        })
    }


    /**
     * The comment ViewModel is scoped to the activity, so every fragment in that activity sees the
     * same comment state. The manager gets this page's feed id and commentList.
     */
    private fun initCommentPresenter(entity: ItemFeedDataEntity) {
        commentList = LinkedList()
        val commentViewModel = ViewModelProviders.of(mActivity as FragmentActivity).get(CommentViewModel::class.java)
        val commentManager = CommentManager(mActivity.fragment, entity.feedId, commentViewModel, commentList)
        mBottomPresenter.setAtFriendCallback(CommentSuccessListener)
        mBottomPresenter.setCommentManager(commentManager)
    }


    /**
     * Does nothing without a player. It keeps the player INVISIBLE, which still takes up layout
     * space, until playback. It moves the seek bar into the page's own container and starts the
     * page in the INFO state.
     */
    private fun bindPlayerView(entity: ItemFeedDataEntity) {

        if (player != null) {
            player!!.setVisibility(View.INVISIBLE)
            player!!.setSecondThumbnail(view.videoThumbnail)
            interactVod = entity.getInteractVod()
            player!!.getVideoManager()?.setNeedMute(false)
            player!!.getmSeekBarContainer()?.visibility = View.GONE
            view.layoutSeekBarContainer.visibility = View.VISIBLE
            player!!.setmSeekBarContainer(view.layoutSeekBarContainer)
            player!!.setSeekBar(view.progress)
            // Touches anywhere on the strip go to the seek bar, and its result decides whether the
            // touch is consumed.
            view.layoutSeekBarContainer.setOnTouchListener { _, event ->
                view.progress.onTouchEvent(event)
            }

            params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Null callbacks replace any that were registered earlier; startPlayback then adds
            // this page's listeners.
            player!!.setVideoAllCallBack(null)
            player!!.setGSYVideoProgressListener(null)
            player!!.playTag = PLAY_TAG
            // Seeds the start position: the value from setPlayPosition, or 0 when a session id was
            // given.
            player!!.setCurrentPosition(curPosition)

            // 设置初始播放状态
            playerState = PlayerState.PLAYER_STATE_INFO
            // 绑定底部进度条
            mStateHandleHelper.showBottomProgress(view, player)

            // 设置标题
            if (TextUtils.isEmpty(entity.title)) {
                view.textTitle.visibility = View.GONE
            } else {
                view.textTitle.visibility = View.VISIBLE
                view.textTitle.text = entity.title
            }
            view.interactionVideoIcon.visibility = if (entity.feedType == 10) View.VISIBLE else View.GONE

            // 设置视频内容
            val hideFeedContent = TextUtils.isEmpty(entity.content) && !entity.isSelected
            view.textFeedContent.visibility = if (hideFeedContent) View.GONE else View.VISIBLE
            // With no content to show, the expand toggle is hidden. Otherwise the content is reset
            // to its collapsed layout.
            if (hideFeedContent) {
                view.expandShark.visibility = View.GONE
            } else {
                resetContentLayout()
            }
        }
    }

    /**
     * Puts the content back in collapsed form: 15 dp bottom padding, text rewritten with 0 as the
     * lines argument, no dim mask and the expand label. onPlayStop calls it so the next bind
     * starts collapsed.
     */
    private fun resetContentLayout() {
        val padding15 = ViewUtils.dpToPxFromApp(15f)

        view.feedContentScrollView.setPadding(0, 0, 0, padding15)
        view.expandShark.setPadding(0, ViewUtils.dpToPxFromApp(20f), 0, ViewUtils.dpToPxFromApp(15f))

        contentString?.let {
            setTextContent(mItemFeedData.isSelected, it, 0)
        }

        view.fullScreenMask.background = null

        val hideFeedContent = TextUtils.isEmpty(mItemFeedData.content) && !mItemFeedData.isSelected
        view.textFeedContent.visibility = if (hideFeedContent) View.GONE else View.VISIBLE
        if (hideFeedContent) {
            view.expandShark.visibility = View.GONE
        } else {
            view.expandShark.setText(R.string.text_expand)
        }
    }

    /**
     * expandState 1 is treated as expanded and collapses the content. Any other state expands it,
     * with 35 dp padding, 1 as the lines argument, a 50% black mask and the collapse label.
     */
    private fun toggleExpandContent(contentString: CharSequence) {
        if (1 == view.textFeedContent.expandState) {
            view.feedContentScrollView.setPadding(0, 0, 0, ViewUtils.dpToPxFromApp(15f))

            setTextContent(mItemFeedData.isSelected, contentString, 0)

            view.fullScreenMask.background = null
            view.expandShark.setText(R.string.text_expand)
        } else {
            view.feedContentScrollView.setPadding(0, 0, 0, ViewUtils.dpToPxFromApp(35f))

            setTextContent(mItemFeedData.isSelected, contentString, 1)
            view.fullScreenMask.background = ResourceUtils.getDrawable(R.color.black_50)
            view.expandShark.setText(R.string.text_collapse)
        }
    }

    /**
     * 播放逻辑
     */
    private fun startPlayback(param: FrameLayout.LayoutParams, data: ItemFeedDataEntity) {
        // Listeners are bound first so that touches during setup already reach the gesture
        // detector and seek handling.
        bindPlayerListeners()

        // 重启沉浸与分享计时器
        cancelTimer()
        // The old timer was cancelled just before, so only one ticking timer exists. Restarting it
        // also resets mLastTime.
        startProgressTimer()
        // 重置结尾页状态控制符
        hasPlayEnding = false

        // Feed type 10 with nodes takes the interactive path, and type 2 with a vod takes the
        // normal path. Any other combination starts neither path.
        if (interactVod != null && data.feedType == 10) {
            setupInteraction(param)
        } else if (feedVod != null && data.feedType == 2) {
            setupNormalVideo(data, param)
        }
        // On completion, swipe is turned off on FeedVideoDetailActivity. For type 2, a video
        // already past its ending, or shorter than 30000 ms, replays; otherwise the player pauses
        // and the ending shows once. For example, a 20000 ms video loops, while a 45000 ms video
        // shows the ending the first time and replays after that.
        player?.setVideoCompateListener {
            run {
                if (getActivity() is FeedVideoDetailActivity) {
                    (getActivity() as FeedVideoDetailActivity).setSwipeEnabled(false)
                }
                if (data.feedType == 2) {
                    val presenterplayer = getPlayer()
                    if (presenterplayer != null) {
                        if (hasPlayEnding || presenterplayer.getDuration() < ENDING_MIN_DURATION) {
                            presenterplayer.prepareVideo()
                        } else {
                            presenterplayer.onVideoPause()
                            showEndingView()
                            hasPlayEnding = true
                        }
                    }
                    FlowUBCPageShow.eventVideoEndShow("", data.userId, selfFeedPageType!!.ordinal)
                }
            }
        }
        // Fresh trackers let start and done each be reported once for this playback.
        detailStart = FlowUBCFeedVideoDetail.FlowUBCFeedVideoDetailStart()
        detailDone = FlowUBCFeedVideoDetail.FlowUBCFeedVideoDetailDone()
        bindVideoCallbacks()
    }

    /**
     * Clearing hasPlayEnding lets the ending overlay show again at the next completion.
     */
    fun onCommentOpen() {
        commentShowed = true
        hasPlayEnding = false
    }

    fun onShareOpen() {
        shareShowed = true
        hasPlayEnding = false

    }

    /**
     * Stores the offsets passed in.
     */
    fun setOffsets(x: Int, y: Int) {
        commentOffsetX = x
        commentOffsetY = y
    }

    /**
     * Switches to interactive mode and wraps the player in a new InteractionVideoView added to the
     * container. An empty session id or the literal "-001" loads plain data; any other session id
     * loads the tree for that session. Touches update the idle state, go to the gesture detector
     * and are not consumed.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupInteraction(param: FrameLayout.LayoutParams) {
        VIDEO_MODE = INTERACT_MODE
        interactionVideoView = InteractionVideoView(mActivity)
        interactionVideoView?.setVideoPlayer(player)
        view.videoViewContainer.addView(interactionVideoView, param)
        interactVod = getInteractVodList()

        if (!TextUtils.isEmpty(sessionId)) {
            if (TextUtils.equals(sessionId, "-001")) {
                interactionVideoView?.setData(interactVod)
            } else {
                interactionVideoView?.setDataWithTree(interactVod, sessionId)
            }
        } else {
            interactionVideoView?.setData(interactVod)
        }
        interactionVideoView?.setOnTouchListener { _, event ->
            run {
                handleTouchEvent(event, true)
                gestureDetector?.onTouchEvent(event)
                false
            }
        }

        bindInteractionListener(interactionVideoView)
        reportPlayStart()
    }

    /**
     * Starting a node interaction hides the feed and stops the idle countdown. Ending a node
     * returns to IMMERSE. Finishing the whole interaction completes playback and shows the ending
     * at most once, but logs the end-show event every time.
     */
    private fun bindInteractionListener(interactionVideoView: InteractionVideoView?) {
        interactionVideoView?.setOnInteractionStateListener(object : InteractionVideoView.InteractionStateListener {
            override fun onInteractionStart(node: VideoNode) {
                playerState = PlayerState.PLAYER_STATE_INTERACTION
                mStateHandleHelper.hideFeedWithProgress(view, getPlayer())
                isTouchMotion = false
            }

            override fun onInteractionEnd(node: VideoNode) {
                playerState = PlayerState.PLAYER_STATE_IMMERSE
            }

            override fun onInteractionFinished() {
                playerState = PlayerState.PLAYER_STATE_IMMERSE
                mStateHandleHelper.hideFeedWithProgress(view, getPlayer())
                if (!hasPlayEnding) {
                    getPlayer()?.onCompletion()
                    showEndingView()
                    hasPlayEnding = true
                }
                FlowUBCPageShow.eventVideoEndShow("", mItemFeedData.userId, selfFeedPageType!!.ordinal)
            }
        })
    }

    /**
     * Uses normal mode. Repeat is off so that completion reaches the listener set in
     * startPlayback, which decides whether to replay. The player is removed from its previous
     * parent first, because Android does not allow adding a view that already has a parent.
     */
    private fun setupNormalVideo(mItemFeedDataEntity: ItemFeedDataEntity, param: FrameLayout.LayoutParams) {

        VIDEO_MODE = NORMAL_MODE
        val url: String = FeedVideoRepository.getFeedVideoUrl(mItemFeedDataEntity)
        reportPlayStart()
        player?.setUp(url)
        player?.startPlayLogic()
        player?.setRepeatMode(VideoBaseManager.RepeatMode.REPEAT_MODE_OFF.getType())
        val vp = player?.parent as ViewGroup?
        vp?.removeView(player)
        view.videoViewContainer.addView(player, param)
    }

    /**
     * Sends the play-start report with the tab, the network type and whether a cached file exists
     * for the interactive or normal URL. Any exception is swallowed, so a failed report does not
     * stop playback setup.
     */
    private fun reportPlayStart() {
        try {
            FlowUBCCoreProcess.startPlayVideoReport(
                    "detail",
                    mItemFeedData.feedId,
                    mItemFeedData.feedType.toString(),
                    getSourceFlag(),
                    FlowUBCShare.formatFeedTab(selfFeedPageType!!.ordinal),
                    NetworkUtils.getNetworkType(ContextHolder.getContext()),

                    if (mItemFeedData.feedType == 10) FlowDuPlayerManager.hasCacheFile(FeedVideoRepository.getInteractVideoUrl(mItemFeedData))
                    else FlowDuPlayerManager.hasCacheFile(FeedVideoRepository.getFeedVideoUrl(mItemFeedData))
            )
        } catch (ignore: Exception) {
        }
    }

    /**
     * Returns 1 when the detail activity allows swiping and 0 otherwise. The cast requires the
     * host to be FeedVideoDetailActivity.
     */
    private fun getSourceFlag(): Int {
        //是否可以滑动
        return if ((getActivity() as FeedVideoDetailActivity).isSwipeEnabled) 1 else 0
    }

    /**
     * Sends player and container touches to the gesture detector. Seek start hides the content
     * (and the bottom bar in CONTROL state), and seek stop restores the content in INFO state. In
     * interactive mode, the seek bar, keyboard panel and content-text touches pause the idle
     * countdown while active and restart it when they end.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun bindPlayerListeners() {

        //播放控制
        player?.setVideoPlayerOnTouchListener(object : FeedDetailVideoPlayer.VideoTouchListener {

            override fun onTouch2(v: View, event: MotionEvent?) {
                gestureDetector?.onTouchEvent(event)
            }
        })

        //播放控制2
        view.videoViewContainer.setOnTouchListener { _, event ->
            run {
                gestureDetector?.onTouchEvent(event)
                false
            }
        }

        player?.setmSeekTouchListener(object : FeedDetailVideoPlayer.SeekTouchListener {

            override fun onSeekStart(seekBar: SeekBar) {
                if (getActivity() == null) return
                // In CONTROL state the bottom bar is hidden too. In INFO state only the content is
                // hidden, and in interactive mode the idle countdown also pauses.
                if (playerState === PlayerState.PLAYER_STATE_CONTROL) {
                    view.feedContentLayout.visibility = View.INVISIBLE
                    view.feedBottomView.visibility = View.INVISIBLE
                }
                if (playerState === PlayerState.PLAYER_STATE_INFO) {
                    view.feedContentLayout.visibility = View.INVISIBLE
                    if (VIDEO_MODE == INTERACT_MODE) {
                        isTouchMotion = false
                    }
                }
            }

            override fun onSeekStop(seekBar: SeekBar) {
                if (getActivity() == null) return
                if (playerState === PlayerState.PLAYER_STATE_INFO) {
                    view.feedContentLayout.visibility = View.VISIBLE
                    if (VIDEO_MODE == INTERACT_MODE) {
                        isTouchMotion = true
                        mLastTime = System.currentTimeMillis()
                    }
                }
            }
        })

        view.keyboardView.setOnPanelStateListener(object : KeyboardView.PanelStateListener {

            override fun onPanelShown() {
                if (VIDEO_MODE == INTERACT_MODE) {
                    isTouchMotion = false
                }
            }

            override fun onPanelHidden() {
                if (VIDEO_MODE == INTERACT_MODE) {
                    isTouchMotion = true
                    mLastTime = System.currentTimeMillis()
                }
            }
        })

        view.textFeedContent.setOnTouchListener { v, event ->
            run {
                handleTouchEvent(event, VIDEO_MODE == INTERACT_MODE)
                false
            }
        }
    }

    /**
     * Runs on a Timer thread: the first tick comes after 5000 ms, then one every 1000 ms, each
     * posted through ThreadUtils2. Each tick may go immersive and may prompt auto-share. For
     * example, with detailStay 8 and a limit of 1, the first tick at or after 8000 ms prompts
     * once, and later ticks stop because the counter has reached the limit.
     */
    private fun startProgressTimer() {
        mLastTime = System.currentTimeMillis()
        timer = Timer()
        timerTask = object : TimerTask() {
            override fun run() {
                ThreadUtils2.post(Runnable {
                    run {
                        // After onPlayStop clears the player, a tick does nothing.
                        if (getPlayer() == null) {
                            return@Runnable
                        }
                        // Goes immersive only in interactive mode, while playing, with content
                        // collapsed, with no sheet, share or collection dialog open, and after
                        // five idle seconds with no touch in progress.
                        if (getPlayer()?.isPlaying() == true
                            && view.textFeedContent.expandState == 0
                            && VIDEO_MODE == INTERACT_MODE
                            && !mBottomPresenter.isActionSheetShowing()
                            && !mBottomPresenter.isShareDialogShowing()
                            && !mBottomPresenter.isCollectionDialogShowing()
                            && (isTouchMotion && System.currentTimeMillis() - mLastTime >= EVENT_IMMERSE_DELAY_MILLIS)
                        ) {
                            playerState = PlayerState.PLAYER_STATE_IMMERSE
                            mStateHandleHelper.hideFeedWithProgress(view, getPlayer())
                        }

                        //是否开启
                        if (shareConfigSwitch != null && shareConfigSwitch == SHARE_CONFIG_OPEN) {
                            //是否播放
                            if (autoPlay) {
                                if (shareCountRecord < mShareLimit) {
                                    if (actionRecordTime != 0L
                                        && System.currentTimeMillis() - actionRecordTime >= detailStay * 1000
                                    ) {
                                        mBottomPresenter.tryAutoShare()
                                        shareCountRecord++
                                    }
                                }
                            }
                        }
                    }

                })
            }
        }
        // The first tick waits one full idle delay, so immersion cannot happen before five
        // seconds.
        timer?.schedule(timerTask, EVENT_IMMERSE_DELAY_MILLIS, 1000)
    }


    /**
     * 加载封面视图
     */
    private fun loadCover(feedVod: ItemFeedDataEntity.FeedVod?, imageView: ImageView?): ImageView? {

        // The thumbnail consumes every touch but still passes it to the gesture detector, so taps
        // on the cover switch states and double taps like.
        if (imageView != null) {
            imageView.setOnTouchListener { _, event ->
                run {
                    gestureDetector?.onTouchEvent(event)
                    true
                }
            }
        }
        // The cover is loaded center-cropped only when the vod has a non-empty cover path. The
        // method returns the same ImageView.
        if (feedVod != null && !TextUtils.isEmpty(feedVod.cover)) {
            val cover: String = feedVod.cover
            ImageLoadUtils.loadWithOptions(imageView, buildCoverUrl(cover), ImageLoadUtils.withDefaults(RequestOptions().transform(CenterCrop())))
        }
        return imageView
    }

    /**
     * Double tap plays the like animation, likes through the helper with feedListener and logs the
     * like. A confirmed single tap collapses expanded content, or otherwise switches the player
     * state. GestureDetector confirms a single tap only after the double-tap window, so a double
     * tap never also toggles the state.
     */
    private fun bindGesture() {
        view.swipeRefreshLayout.setOnTouchListener { v, event ->
            run {
                gestureDetector?.onTouchEvent(event)
                false
            }
        }
        gestureDetector = GestureDetector(mActivity, object : GestureAdapter() {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                likeHelper?.playAnimation()
                mStateHandleHelper.likeFeed(mItemFeedData, feedListener)
                val feedId = mItemFeedData.feedId
                val feedType = mItemFeedData.feedType
                FlowUBCFeedDetail.eventLike("detail", "",
                    "1",
                    feedId, feedType, mItemFeedData.userId, selfFeedPageType!!.ordinal)
                return true
            }

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                if (1 == view.textFeedContent.expandState) {
                    val contentString = view.textFeedContent.origText
                    toggleExpandContent(contentString)
                } else {
                    switchPlayerState()
                }
                return true
            }
        })
    }

    /**
     * 播放器状态切换
     */
    private fun switchPlayerState() {
        // INFO goes to CONTROL, hiding the feed views and stopping the countdown. IMMERSE or
        // CONTROL goes back to INFO, showing the views and restarting the countdown from now.
        // INTERACTION and null are left unchanged.
        when (playerState) {
            PlayerState.PLAYER_STATE_INFO -> {
                playerState = PlayerState.PLAYER_STATE_CONTROL
                mStateHandleHelper.hideFeedViews(view, getPlayer())
                isTouchMotion = false

            }

            PlayerState.PLAYER_STATE_IMMERSE,
            PlayerState.PLAYER_STATE_CONTROL -> {
                playerState = PlayerState.PLAYER_STATE_INFO
                mStateHandleHelper.showFeedBottomView(view, getPlayer())
                isTouchMotion = true
                mLastTime = System.currentTimeMillis()
            }
            else -> {
            }
        }
    }

    /**
     * Acts only when isInteract is true. DOWN, MOVE and CANCEL pause the idle countdown, and UP
     * resumes it from now; for example, lifting at time t allows immersion on the first tick at or
     * after t+5000.
     */
    private fun handleTouchEvent(e: MotionEvent, isInteract: Boolean) { when (e.action) {
        MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_CANCEL -> if (isInteract) {
            isTouchMotion = false
        }

        MotionEvent.ACTION_UP -> if (isInteract) {
            isTouchMotion = true
            mLastTime = System.currentTimeMillis()
        }
        else -> {
        }

    } }

    /**
     * Builds the cover CDN URL with the video-cover file type and no style. A null path goes
     * through toStringSafe.
     */
    private fun buildCoverUrl(it: String?): String {
        return CdnUrlBuilder.build(
                FlowCDNFileType.convert(OssFileServerType.VIDEO_COVER), ResourceUtils.toStringSafe(it),
                FlowCDNFileStyle.CDN_STYLE_NONE, false
        )
    }


    /**
     * Rewrites each node's videoPath with the URL from the repository. The entity's isConvert flag
     * records that this has been done, so later calls return the nodes without converting
     * already-converted paths again.
     */
    private fun getInteractVodList(): List<VideoNode> {
        val nodes: List<VideoNode> = mItemFeedData.getInteractVod()
        if (!mItemFeedData.isConvert) {
            nodes.forEach { it.videoPath = FeedVideoRepository.getNodeVideoUrl(it) }
            mItemFeedData.isConvert = true
        }
        return nodes
    }


    /**
     * A first layout at screen width minus 50 dp decides whether the text can be expanded. The
     * final layout then uses the width for the selected state, with 0 as the lines argument when
     * expandable and 1 when not. The expand toggle shows only when the text is expandable, and a
     * tap on the text toggles only while the toggle is visible.
     */
    private fun bindFeedContent(data: ItemFeedDataEntity, contentString: SpannableStringBuilder) {

        view.textFeedContent.setExpandListener(NoOpExpandListener())
        view.textFeedContent.setShrinkEnabled(true)
        view.textFeedContent.setTextWithLimit(contentString, ViewUtils.getAppScreenWidth() - ViewUtils.dpToPxFromApp(50f), 0)
        view.textFeedContent.setOnClickListener { if (view.expandShark.getVisibility() == View.VISIBLE) toggleExpandContent(contentString) }
        view.expandShark.setOnClickListener { toggleExpandContent(contentString) }

        if (view.textFeedContent.isExpandable()) {
            setTextContent(data.isSelected, contentString, 0)
            view.expandShark.setVisibility(View.VISIBLE)
        } else {
            setTextContent(data.isSelected, contentString, 1)
            view.expandShark.setVisibility(View.GONE)
        }
    }

    /**
     * Selected feeds lay out at screen width minus 80 dp and others at minus 60 dp; for example, a
     * 1080 px screen at density 3 gives 840 px or 900 px.
     */
    private fun setTextContent(isSelect: Boolean, contentString: CharSequence, lines: Int) {
        if (isSelect) {
            view.textFeedContent.setTextWithLimit(
                    contentString, ViewUtils.getAppScreenWidth() - ViewUtils.dpToPxFromApp(80f), lines
            )
        } else {
            view.textFeedContent.setTextWithLimit(
                    contentString, ViewUtils.getAppScreenWidth() - ViewUtils.dpToPxFromApp(60f), lines
            )
        }
    }

    /**
     * Shows the black ending overlay, hides the content and the expand toggle, and fills in the
     * author. The buttons depend on the relation: FOLLOW, or FOLLOW_BACK on someone else's feed,
     * shows the follow prompt and button; FOLLOWED, or FOLLOWED_MUTUAL on someone else's feed,
     * shows share text and hides the button. It then starts the replay countdown.
     */
    private fun showEndingView() {
        view.feedContentLayout.visibility = View.VISIBLE
        view.constraintLayoutEnding.visibility = View.VISIBLE
        view.feedContentLayout.visibility = View.INVISIBLE
        if (view.textFeedContent.isExpandable()) {
            view.expandShark.visibility = View.INVISIBLE
        }
        view.constraintLayoutEnding.setBackgroundColor(ResourceUtils.getColor(R.color.black))
        view.backEnding.setOnClickListener { ActivityLauncher.finishWithMainAnim(getActivity()) }

        view.userAvatarEnding.visibility = View.VISIBLE
        view.hasVEnding.setVisibility(if (mItemFeedData.userVipFlag == 1) View.VISIBLE else View.GONE)
        view.userNameEnding.text = mItemFeedData.nickName
        val relation = FollowRelation.get(mItemFeedData.followRelation)
        // needShowFollow checks the self exclusion only for FOLLOW_BACK. The inner
        // needShowFollowButton check then applies that exclusion to FOLLOW as well.
        val needShowFollow = relation == FollowRelation.FOLLOW || (relation == FollowRelation.FOLLOW_BACK && !ProfileHelper.isSelf(mItemFeedData.userId))
        val needShowShare = (relation == FollowRelation.FOLLOWED) || (relation == FollowRelation.FOLLOWED_MUTUAL && !ProfileHelper.isSelf(mItemFeedData.userId))

        if (needShowFollow) {
            view.replayEnding.text = ResourceUtils.getString(R.string.text_replay_ending)
            val needShowFollowButton = ((relation == FollowRelation.FOLLOW || relation == FollowRelation.FOLLOW_BACK) && !ProfileHelper.isSelf(mItemFeedData.userId))

            if (needShowFollowButton) {
                view.supportEnding.visibility = View.VISIBLE
                view.shareOrFollowEnding.visibility = View.VISIBLE
                view.supportEnding.text = ResourceUtils.getString(R.string.text_follow_ending)
                view.shareOrFollowEnding.text = ResourceUtils.getString(R.string.text_follow_button_ending)

            } else {
                view.supportEnding.visibility = View.GONE
                view.shareOrFollowEnding.visibility = View.GONE
            }
        } else if (needShowShare) {
            view.supportEnding.text = ResourceUtils.getString(R.string.text_share_ending)
            view.replayEnding.text = ResourceUtils.getString(R.string.text_replay_ending)
            view.shareOrFollowEnding.visibility = View.GONE
        }

        view.shareOrFollowEnding.setOnClickListener(EndingFollowClickListener(view, this))
        // The counter starts at 5. It is held in an AtomicReference so the countdown timer and its
        // listeners can read and change the same value.
        val secondLeft = AtomicReference<Int?>(5)
        // Runs for 4000 ms with a tick every 1000 ms. The replay click listener gets the timer so
        // it can act on it.
        val timer: CountDownTimer = ReplayCountDownTimer(view, secondLeft, 4000, 1000, this)
        view.replayEnding.setOnClickListener(ReplayClickListener(view, timer, this))

        view.userAvatarEnding.setOnClickListener { UserProfileActivity.startWithUserId(getActivity(), mItemFeedData.userId) }
        view.userNameEnding.setOnClickListener { UserProfileActivity.startWithUserId(getActivity(), mItemFeedData.userId) }
        // The timer starts only after every ending listener is attached.
        timer.start()
    }

    /**
     * Restores the content after the ending overlay hid it. The expand toggle comes back only if
     * the text is expandable.
     */
    internal fun showFeedContent() {
        view.feedContentLayout.visibility = View.VISIBLE
        if (view.textFeedContent.isExpandable()) {
            view.expandShark.visibility = View.VISIBLE
        }
    }

    /**
     * Runs when the page loses the player. The progress report goes first because it reads the
     * player's duration before the reference is cleared. The tracker is null if done was already
     * reported, so no progress is sent twice. After that it stops the timer, hides the interactive
     * view, collapses the content and hides the ending.
     */
    fun onPlayStop() {
        reportPlayProgress(detailDone, curPageTag, autoState, pageSource, currentPercent)
        view.videoThumbnail.visibility = View.VISIBLE
        cancelTimer()
        interactionVideoView?.visibility = View.GONE
        // Skipped when bindModel never built the bottom presenter.
        if (::mBottomPresenter.isInitialized) {
            mBottomPresenter.resetShareIcon()
        }
        resetContentLayout()
        player = null
        view.constraintLayoutEnding.visibility = View.GONE
    }

    /**
     * Cancels both the Timer and the task and drops them, so a later startProgressTimer begins
     * clean. Repeated calls do nothing once both are null.
     */
    private fun cancelTimer() {
        timer?.cancel()
        timerTask?.cancel()
        timer = null
        timerTask = null
    }

    override fun onVisibilityChanged(visible: Boolean) {
        if (getPlayer() == null) {
            return
        }
        if (visible) {
            getPlayer()?.onVideoPause()
        } else {
            getPlayer()?.onVideoResume(true)
            if (!(getPlayer() as FeedDetailVideoPlayer).isPlaying()) {
                getPlayer()?.prepareVideo()
            }
        }
    }

    fun pausePlayer() {
        getPlayer()?.onVideoPause()
    }

    /**
     * Stops the idle and share ticks, pauses playback and marks the page as left.
     */
    fun onStopView() {
        cancelTimer()
        getPlayer()?.onVideoPause()
        isLeave = true
    }

    /**
     * Sends a progress report with the current tracker and tags; nothing is sent if done was
     * already reported.
     */
    fun onResumeStats() {
        reportPlayProgress(detailDone, curPageTag, autoState, pageSource, currentPercent)
    }

    /**
     * Pauses before releasing. Clearing isTouchMotion keeps any remaining tick from going
     * immersive.
     */
    fun releasePlayer() {
        getPlayer()?.onVideoPause()
        getPlayer()?.release()
        isTouchMotion = false
    }

    /**
     * Delegates to the bottom presenter, which bindModel must have built.
     */
    fun isBottomPanelShowing() = mBottomPresenter.isActionSheetShowing()

    /**
     * Passes the timestamp and feed id to the bottom presenter's addAtFriend.
     */
    fun playProgressReport(timestamp: Long, feedId: String?) = mBottomPresenter.addAtFriend(timestamp, feedId)

    /**
     * Passes activity results to the bottom presenter so its own request codes are handled there.
     */
    fun onActivityResultForBottom(requestCode: Int, resultCode: Int, data: Intent?) = mBottomPresenter.handleActivityResult(requestCode, resultCode, data)

    /**
     * Tags reports by page type: RECOMMEND gives "reco_detail" and "reco", CITY gives an empty tag
     * and "city", and other types keep the earlier pageSource. autoState is fixed when this runs.
     * The listener records progress, reports done once and reports start when prepared.
     */
    private fun bindVideoCallbacks() {
        curPageTag = if (selfFeedPageType == FeedPageType.RECOMMEND) "reco_detail" else ""
        if (selfFeedPageType == FeedPageType.RECOMMEND) {
            pageSource = "reco"
        } else if (selfFeedPageType == FeedPageType.CITY) {
            pageSource = "city"
        }
        autoState = if (commentShowed) "0" else "1"
        player?.setVideoPlayerStateListener(object : FeedDetailVideoPlayer.PlayerStateListener {

            override fun onProgress2(progress: Int) {
                currentPercent = progress
                // needRecord decides from the progress value whether done is due. Once it fires,
                // detailDone becomes null and later progress only updates currentPercent.
                if (detailDone != null && detailDone!!.needRecord(progress)) {
                    // While an interactive view exists, done is reported only during an
                    // interaction and carries its tree ids. Normal playback reports with a null
                    // list.
                    if (interactionVideoView != null && !interactionVideoView!!.isInteracting) return
                    if (interactionVideoView != null && interactionVideoView!!.isInteracting) {
                        val list = interactionVideoView!!.treeIdList
                        detailDone!!.eventDone(mItemFeedData.feedId, mItemFeedData.feedType, mItemFeedData.userId,
                                list, curPageTag, autoState, pageSource)

                    } else {
                        detailDone!!.eventDone(mItemFeedData.feedId, mItemFeedData.feedType, mItemFeedData.userId, null,
                                curPageTag, autoState, pageSource)

                    }
                    // The done action is also sent as the JSON of a SimpleFeedEntity through
                    // StatisticsReporter.
                    val entity = SimpleFeedEntity()
                    entity.feed_id = mItemFeedData.feedId
                    entity.feed_type = mItemFeedData.feedType
                    entity.action = "done"
                    StatisticsType.NEW_VIDEO_FEED_ACTION.setValue(JsonUtils.getPlainGson().toJson(entity))
                    StatisticsReporter.reportStatistics(StatisticsType.NEW_VIDEO_FEED_ACTION)
                    detailDone = null
                }
            }

            // For interactive playback, nothing is reported until a current node exists, and its
            // first flag and tree id are sent. Normal playback sends an empty flag and tree id
            // "-1".
            override fun onPrepared2() {
                if (detailStart != null) {
                    var isFirst = ""
                    var treeId = "-1"
                    if (interactionVideoView != null) {
                        val node: VideoNode? = interactionVideoView!!.currentVideo
                        if (node == null) {
                            return
                        } else {
                            isFirst = if (node.isFirst) "1" else "0"
                            treeId = node.treeId
                        }
                    }
                    detailStart?.eventStart(mItemFeedData.feedId, mItemFeedData.feedType, mItemFeedData.userId, isFirst,
                            treeId, curPageTag, autoState, pageSource)
                }
            }

            override fun onAutoComplete2() {

            }

        })
    }

    /**
     * Does nothing before bindModel has stored the feed. The duration and the played time,
     * duration times percent over 100, are sent as strings; for example, 60000 and 25 give "60000"
     * and "15000.0". With no player, both become the string "null".
     */
    private fun reportPlayProgress(detailDone: FlowUBCFeedVideoDetail.FlowUBCFeedVideoDetailDone?, curPageTag: String?,
                                   autoState: String, pageSource: String, currentPercent: Int) {
        if (::mItemFeedData.isInitialized) {
            if (interactionVideoView != null) {
                val list: ArrayList<String?> = interactionVideoView!!.treeIdList
                if (detailDone != null) {
                    detailDone.eventPlayProgress(mItemFeedData.feedId, mItemFeedData.feedType, mItemFeedData.userId,
                            list, curPageTag, autoState, getPlayer()?.getDuration().toString(),
                            (getPlayer()?.getDuration()?.times(currentPercent.toDouble().div(100))).toString(), pageSource)
                }
            } else {
                if (detailDone != null) {
                    detailDone.eventPlayProgress(mItemFeedData.feedId, mItemFeedData.feedType, mItemFeedData.userId,
                            null, curPageTag, autoState, getPlayer()?.getDuration().toString(),
                            (getPlayer()?.getDuration()?.times(currentPercent.toDouble().div(100))).toString(), pageSource)
                }
            }
        }
    }

    /**
     * Call before attachPlayer: bindPlayerView reads the position, and feedPos goes into
     * FeedVideoPosEvent. A non-null session id at attach time resets the position.
     */
    fun setPlayPosition(position: Long, feedPos: Int) {
        curPosition = position
        this.feedPos = feedPos
    }


    /**
     * Posts the current play position with feedPos whenever a player exists, then returns true.
     */
    override fun onBackPressed(): Boolean {
        if (getPlayer() != null) {
            val time = getPlayer()?.getCurrentPositionWhenPlaying()?.toLong() ?: 0L
            EventBus.getDefault().post(FeedVideoPosEvent(time, feedPos))
        }
        return true
    }


    /**
     * Only the bottom presenter is torn down here, and it must have been created by bindModel.
     */
    override fun onDestroy() {
        mBottomPresenter.onDestroy()
    }
}
