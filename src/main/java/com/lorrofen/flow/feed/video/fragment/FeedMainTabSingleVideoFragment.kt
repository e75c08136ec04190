/*
 * Shows a full-screen, vertically paged feed of recommended videos inside a main tab, with one
 * video per page. Feed pages come from the view model's LiveData, and the helper appends them to
 * the adapter. The paging layout manager's listener then handles playback, preloading, exposure
 * reporting and loading more pages when the bottom is reached. Each page that starts playing gets
 * a freshly built player from recreateVideoPlayer. Failed exposure uploads are saved to shared
 * preferences and retried on the next page change, while lifecycle callbacks pause, reset or
 * release the player and open or close the "video_full" analytics flow.
 */
package com.lorrofen.flow.feed.video.fragment

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCFeedList
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCFlow
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCPageShow
import com.lorrofen.flow.R
import com.lorrofen.flow.common.ToastUtils
import com.lorrofen.flow.commonui.framework.fragment.AsyncLoadFragment
import com.lorrofen.flow.commonui.framework.resource.Resource
import com.lorrofen.flow.commonui.recyclerview.DefaultLoadMoreView
import com.lorrofen.flow.data.event.RefreshCommentCountEvent
import com.lorrofen.flow.data.event.ShareSuccessEvent
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity
import com.lorrofen.flow.data.model.type.FeedPageType
import com.lorrofen.flow.data.model.userprofile.response.InnerRecommendVideoFeedListResponse
import com.lorrofen.flow.feed.video.FeedDetailVideoPlayer
import com.lorrofen.flow.feed.video.FeedVideoDetailActivity
import com.lorrofen.flow.feed.video.adapter.FeedVideoAdapter
import com.lorrofen.flow.feed.video.helper.FeedVideoHelper
import com.lorrofen.flow.feed.video.helper.OnViewPagerListener
import com.lorrofen.flow.feed.video.helper.ViewPagerLayoutManager
import com.lorrofen.flow.feed.video.mvp.model.FeedVideoContentModel
import com.lorrofen.flow.feed.video.mvp.view.FeedVideoContentView
import com.lorrofen.flow.feed.widget.GuideMask
import com.lorrofen.flow.main.activity.MainTabActivity
import com.lorrofen.flow.main.viewmodel.MainTabVideoViewModel
import com.lorrofen.flow.tool.utils.GifAutoPlayManager
import com.lorrofen.flow.utils.UserUtils
import com.lorrofen.flow.common.ResourceUtils

import de.greenrobot.event.EventBus

class FeedMainTabSingleVideoFragment : AsyncLoadFragment() {
        /**
         * Item of the page treated as currently shown. It is set from the adapter on the first
         * load and on every page change, and read by exposure reporting and the EventBus handlers.
         */
        private var itemFeedData: ItemFeedDataEntity? = null
        private lateinit var mActivity: Activity
        /**
         * Feed type value read from the arguments. It stays 0 when no arguments are given and is
         * passed to FeedPageType.get wherever the page type is checked.
         */
        private var feedType: Int = 0
        private var pageType: FeedPageType? = null
        private lateinit var mItemFeedVideoDetailHelper: FeedVideoHelper
        private lateinit var mFeedVideoAdapter: FeedVideoAdapter
        private lateinit var mRecyclerView: RecyclerView
        /**
         * Looks the view up again on each access and needs the fragment's view to exist, so it can
         * only be read once the view is created.
         */
        private val recycleview: RecyclerView get() = view!!.findViewById(R.id.recycleview)
        private var viewPagerLayoutManager: ViewPagerLayoutManager? = null
        private var videoPlayer: FeedDetailVideoPlayer? = null
        private var preferences: SharedPreferences? = null
        /**
         * Becomes true when an exposure upload fails and false after a successful one. While true,
         * the next page change re-uploads the feed ids stored in preferences.
         */
        private var hasFailExposure = false
        /**
         * Index of the last page handled. It decides the scroll direction in reportItemExposure
         * and is passed to updateSize as the previous position.
         */
        private var currentPosition = 0
        private var videoViewModel: MainTabVideoViewModel? = null
        /**
         * Mirrors setUserVisibleHint. It gates onLazyInit, autoplay in onItemSelected and the
         * page-show logic in onResume.
         */
        private var userVisible: Boolean = false
        /**
         * Records that setUserVisibleHint already sent the page-show event, so onResume does not
         * send it again. onStop clears it so the next resume reports the page again.
         */
        private var pageShown: Boolean = false
        private val pageName = "主tab页面-视频详情页"
        private val sourceType = 1
        private var nocontact = ""
        /**
         * One-shot flag: only the first feed load that yields items reports the first item's
         * exposure.
         */
        private var isPlay = true


        override fun getLayoutResId(): Int {
            return R.layout.fragment_feed_video_detail
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            if (activity != null) {
                (activity as MainTabActivity).rootRelativeLayout.fitsSystemWindows = false
                // This one preferences file holds both the failed exposure ids and the guide mask
                // flag.
                preferences = getActivity()?.getSharedPreferences("inner_video_fail_exposure", Context.MODE_PRIVATE)
                if (getArguments() != null) {
                    feedType = getArguments()!!.getInt("key_feed_type")
                    pageType = FeedPageType.get(feedType)
                }
            }
        }

        override fun initView(view: View?, savedInstanceState: Bundle?) {
            // Registration here is paired with unregister in onDestroy.
            EventBus.getDefault().register(this)
            mRecyclerView = recycleview
            mFeedVideoAdapter = FeedVideoAdapter()
            mItemFeedVideoDetailHelper = FeedVideoHelper(mFeedVideoAdapter)

            if (videoPlayer == null){
               videoPlayer = FeedDetailVideoPlayer(activity as Context?)
            }
            videoViewModel = ViewModelProviders.of(this).get(MainTabVideoViewModel::class.java)
            videoViewModel?.feedList?.observe(this, object : Observer<Resource<InnerRecommendVideoFeedListResponse>> {
                override fun onChanged(resource: Resource<InnerRecommendVideoFeedListResponse>?) {
                    // Skips loading states and empty responses. For example, a Resource that is
                    // still loading with partial data is ignored until a later emission that has
                    // finished loading.
                    if (resource?.isLoading != true && resource?.data !=null) {

                        mItemFeedVideoDetailHelper.appendFeedDetails(pageType,resource.data?.data)
                        // Prefetches items 1 and 2 of whatever the adapter holds after the append.
                        preloadVideos(0)
                        if (mFeedVideoAdapter.data.size > 0
                                && isPlay) {
                            itemFeedData = (mFeedVideoAdapter.data[0] as FeedVideoContentModel?)?.itemFeedData
                            // With currentPosition still 0, the direction computed for position 0
                            // is "up".
                            reportItemExposure(0, "1")
                            isPlay = false
                        }
                    }
                }
            })
            // The request starts before the RecyclerView is wired up, but results arrive only
            // through the observer above.
            videoViewModel?.loadFeedList()
            setupRecyclerView()
        }

    /**
     * Shows the guide mask at most once per preferences file, and only for the MAIN_SINGLE_VIDEO
     * page type. The flag is saved right after showing.
     */
    override fun onLazyInit() {
        if (activity == null || !userVisible) {
            return
        }
        val showInnerVideoGuideWindow = preferences?.getBoolean("key_inner_video_guide_mask", false)
        // When preferences is null the Boolean is null, so the guide is never shown.
        showInnerVideoGuideWindow?.let {
            if (!it && FeedPageType.MAIN_SINGLE_VIDEO == FeedPageType.get(feedType)) {
                GuideMask(mActivity).show()
                preferences?.edit()?.putBoolean("key_inner_video_guide_mask", true)?.apply()
            }
        }

    }

    override fun onAttach(context: Context?) {
            super.onAttach(context)
            // mActivity is set here, before onCreate, and is later used for the layout manager and
            // the guide mask.
            mActivity = activity!!
        }

        private fun setupLayoutManager() {
            mRecyclerView.adapter =(mFeedVideoAdapter )
            viewPagerLayoutManager = ViewPagerLayoutManager(mActivity)
            mRecyclerView.layoutManager = viewPagerLayoutManager
            // Starts at the page index held in FeedVideoDetailActivity.sPageIndex rather than
            // always at 0.
            mRecyclerView.scrollToPosition(FeedVideoDetailActivity.sPageIndex)

            viewPagerLayoutManager?.setOnViewPagerListener(object : OnViewPagerListener {
                // Releases the player of the page at the given position when the pager reports a
                // state change for it.
                override fun onStateChanged(isNext: Boolean, position: Int) {
                    val childAt = viewPagerLayoutManager?.findViewByPosition(position)
                    if (childAt != null && childAt is FeedVideoContentView) {
                        childAt.releasePlayer()
                    }
                }

                override fun onItemStateChanged(position: Int, isBottom: Boolean) {
                    // On reaching the bottom, a MAIN_SINGLE_VIDEO feed adds a black loading footer
                    // and requests the next page, which the observer appends.
                    if (isBottom) {
                        if (FeedPageType.MAIN_SINGLE_VIDEO == FeedPageType.get(feedType)) {
                            val defaultLoadMoreView = DefaultLoadMoreView(context)
                            defaultLoadMoreView.setBackgroundColor(ResourceUtils.getColor(R.color.black))
                            mFeedVideoAdapter.addFooterView(defaultLoadMoreView)
                            videoViewModel?.loadFeedList()
                        }
                    }
                    // Nothing below runs when the adapter holds exactly one item. That includes
                    // playback, exposure upload and currentPosition.
                    if (mFeedVideoAdapter.data.size != 1) {
                        val childAt = viewPagerLayoutManager?.findViewByPosition(position)
                        if (childAt != null && childAt is FeedVideoContentView) {
                            if (videoPlayer != null) {
                                // The view gets the new and previous positions before playing with
                                // a newly created player.
                                childAt.updateSize(position, currentPosition)
                                childAt.playVideo(recreateVideoPlayer())

                                // When autoplay is blocked, the tip is shown and autoplay is then
                                // disabled.
                                if (GifAutoPlayManager.isPlayBlocked()) {
                                    ToastUtils.show(R.string.not_wifi_play_video_tip)
                                    GifAutoPlayManager.disableAutoPlay()
                                }
                            }
                            if (position == 0) {
                                childAt.replayVideo()
                            }
                        }
                        // Retries the stored failed ids. The success callback receives this
                        // fragment, and a failure rewrites the stored string.
                        if (hasFailExposure) {
                            val failFeedIds = preferences?.getString("key_inner_video_fail_exposure_feedIds", "")
                            if (!TextUtils.equals(failFeedIds, ""))
                                // An empty stored string means there is nothing to retry.
                                mItemFeedVideoDetailHelper.uploadRecommendExposure2(failFeedIds,
                                        FeedMainTabSingleVideoFragmentSuccessCallback(this@FeedMainTabSingleVideoFragment),
                                        { saveFailExposureIds(it) })
                        }
                        if (mFeedVideoAdapter.data.size > 0) {
                            itemFeedData = (mFeedVideoAdapter.data[position] as FeedVideoContentModel?)?.itemFeedData
                        }
                        // Uploads the exposure of the current item. Success only clears the flag,
                        // and a failure stores the ids it reports.
                        mItemFeedVideoDetailHelper.uploadRecommendExposure2(itemFeedData?.feedId,
                                { clearFailExposure() },
                                { saveFailExposureIds(it) })
                        preloadVideos(position)
                        // The exposure is reported before currentPosition is updated, so the
                        // direction compares against the previous page. Moving from page 3 to 4
                        // gives "up", and from 3 to 2 gives "down".
                        reportItemExposure(position, "1")
                        currentPosition = position

                    }
                }

                // Preloads after the selected position but always restarts the view at page 0. It
                // passes -1 as the previous position and resets currentPosition to 0.
                override fun onItemSelected(position: Int) {
                    preloadVideos(position)
                    val childAt = viewPagerLayoutManager?.findViewByPosition(0)
                    if (childAt != null && childAt is FeedVideoContentView) {
                        // Autoplay on selection happens only while the tab is visible to the user.
                        if (userVisible) {
                            if (videoPlayer != null) {
                                childAt.stopVideo()
                                childAt.updateSize(0, -1)
                                childAt.playVideo(recreateVideoPlayer())
                                if (GifAutoPlayManager.isPlayBlocked()) {
                                    ToastUtils.show(R.string.not_wifi_play_video_tip)
                                    GifAutoPlayManager.disableAutoPlay()
                                }
                            }
                        }
                    }
                    currentPosition = 0
                }

            })
        }

        // Prefetches the next two videos after the current one
        private fun preloadVideos(currentIndex: Int) {
            val data = mFeedVideoAdapter.data
            for (i in currentIndex + 1 until data.size) {
                // With currentIndex 5 and 7 items, only index 6 is prefetched, because the loop
                // stops at the list end before reaching currentIndex + 2.
                if (i > currentIndex + 2) {
                    break
                }
                UserUtils.prefetchFeedVideo((data[i] as FeedVideoContentModel?)?.itemFeedData)
            }
        }

        private fun setupRecyclerView() {
            if (activity != null) {
                // Binds the adapter first, then setupLayoutManager sets the adapter and the layout
                // manager.
                mFeedVideoAdapter.bindToRecyclerView(mRecyclerView)
                setupLayoutManager()
            }
        }

        private fun saveFailExposureIds(feedIds: String) {
            // Overwrites any earlier stored ids rather than adding to them.
            preferences?.edit()?.putString("key_inner_video_fail_exposure_feedIds", feedIds)?.apply()
            hasFailExposure = true
        }


        internal fun clearFailExposure() {
            // Resets only the flag. The stored id string stays in preferences until the next
            // failure replaces it.
            hasFailExposure = false
        }

        /**
         * Updates the comment count only when a content view is on screen and the event's feed id
         * matches the current item.
         */
        fun onEventMainThread(event: RefreshCommentCountEvent) {
            val currentContentView = currentContentView
            if (currentContentView != null && event.feedId == itemFeedData?.feedId) {
                currentContentView.bindFeedItem(itemFeedData, event.isAdd)
            }
        }

        fun onEventMainThread(event: ShareSuccessEvent) {
            val currentContentView = currentContentView
            if (currentContentView != null && event.feedId == itemFeedData?.feedId) {
                // Adds the event count to the current share count. This needs shareCount to be
                // non-null, or the non-null assertion throws.
                itemFeedData?.shareCount = itemFeedData?.shareCount!! + event.count
                currentContentView.onPageSelected(itemFeedData?.shareCount!!)
            }
        }


        override fun setUserVisibleHint(isVisibleToUser: Boolean) {
            super.setUserVisibleHint(isVisibleToUser)
            userVisible = isVisibleToUser
            if (isVisibleToUser) {
                // Visibility opens the "video_full" flow and sends the page-show event, while
                // losing visibility closes the flow.
                FlowUBCFlow.beginFlow("video_full")
                FlowUBCPageShow.eventMainTabShow("video_full")
                pageShown = true
            } else {
                FlowUBCFlow.endFlow("video_full")
            }
        }

        override fun onResume() {
            super.onResume()
            if (userVisible) {
                currentContentView?.setPlaybackEnabled(false)
                // Sends the page-show event on resume only when setUserVisibleHint has not already
                // sent it since the last onStop.
                if (!pageShown) {
                    FlowUBCFlow.beginFlow("video_full")
                    FlowUBCPageShow.eventMainTabShow("video_full")
                }
            }
        }


        fun refreshCurrentVideo() {
            val currentContentView = currentContentView
            currentContentView?.playVideo(recreateVideoPlayer())
        }

        override fun onPause() {
            super.onPause()
            pauseCurrentVideo()
        }

        fun pauseCurrentVideo() {
            val currentContentView = currentContentView
            currentContentView?.pauseVideo()
        }

        override fun onBackPressed() {
            val currentContentView = currentContentView
            if (currentContentView != null) {
                currentContentView.mPresenter.onBackPressed()
            }
            super.onBackPressed()
        }

        /**
         * Returns null before the layout manager exists or when the current child is not a
         * FeedVideoContentView, which is why every caller uses it null-safely.
         */
        val currentContentView: FeedVideoContentView?
            get() {
                if (viewPagerLayoutManager != null) {
                    val childAt = viewPagerLayoutManager?.findCurrentView()
                    if (childAt != null && childAt is FeedVideoContentView) {
                        return childAt
                    }
                }
                return null
            }

        override fun onStop() {
            super.onStop()
            val currentContentView = currentContentView
            // Also clears pageShown and closes the flow, so a later resume reports the page again.
            currentContentView?.resumeVideo()
            pageShown = false

            FlowUBCFlow.endFlow("video_full")
        }

        override fun onDestroy() {
            super.onDestroy()
            val currentContentView = currentContentView
            currentContentView?.resetVideo()

            // Releases the shared player unless it reports itself as already released. EventBus is
            // unregistered afterwards.
            if (videoPlayer != null && !videoPlayer!!.isRelease()) {
                videoPlayer?.release()
            }
            EventBus.getDefault().unregister(this)
        }

        /**
         * Pauses and releases the old player, detaches it from its parent ViewGroup and drops it.
         * It then always returns a new player built with the current activity.
         */
        fun recreateVideoPlayer(): FeedDetailVideoPlayer? {

            if (videoPlayer != null) {
                videoPlayer?.onVideoPause()

                videoPlayer?.release()

                if (videoPlayer!!.parent != null) {
                    (videoPlayer?.parent as ViewGroup).removeView(videoPlayer)
                }


                videoPlayer = null
            }
            videoPlayer = FeedDetailVideoPlayer(activity)
            return videoPlayer
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)

            // Only request code 383 with RESULT_OK is handled. Any other result is ignored here.
            if (requestCode == 383 && resultCode == Activity.RESULT_OK) {
                val currentContentView = currentContentView ?: return
                // When the video has ended or no data came back, the result is passed on to the
                // view. Otherwise the view seeks with the long extra, which defaults to 0, and the
                // string extra.
                if (currentContentView.isVideoEnded() || data == null) {
                    currentContentView.handleActivityResult(requestCode, resultCode, data)
                } else {
                    currentContentView.seekTo(data.getLongExtra("rich_user_id", 0L),data.getStringExtra("rich_user_name"))
                }
            }
        }

    /**
     * @param pos         当前位置
     * @param fromSource  来源
     */
    private fun reportItemExposure(pos: Int, fromSource: String) {
        // The source page stays empty unless the page type is MAIN_SINGLE_VIDEO.
        var sourcePage = ""
        if (FeedPageType.MAIN_SINGLE_VIDEO == pageType) {
            sourcePage = "video_full"
        }
        val direction = if (pos >= currentPosition)
            "up"
        else
            "down"

        // All three values stay -1 when the item has no outside exposure data.
        var software = -1
        var contact = -1
        var autoPlay = -1
        if (itemFeedData?.itemOutsideExposureData != null) {
            software = itemFeedData?.itemOutsideExposureData!!.channelId
            contact = itemFeedData?.itemOutsideExposureData!!.isGoods
            autoPlay = itemFeedData?.itemOutsideExposureData!!.autoPlay
        }
        // Sends a show event and an access event with identical arguments. Both require
        // itemFeedData with a non-null feedType and userId because of the non-null assertions.
        FlowUBCFeedList.eventListItemShow(sourcePage, itemFeedData?.feedId, itemFeedData?.feedType!!,
                itemFeedData?.userId!!, null, fromSource, direction, software,
                contact, autoPlay)

        FlowUBCFeedList.eventListItemAccess(sourcePage, itemFeedData?.feedId, itemFeedData?.feedType!!,
                itemFeedData?.userId!!, null, fromSource, direction, software, contact, autoPlay)
    }


        companion object {

            /**
             * Stores the enum ordinal under "key_feed_type", which onCreate reads back and passes
             * to FeedPageType.get.
             */
            fun newInstance(feedPageType: FeedPageType): FeedMainTabSingleVideoFragment {
                val fragment = FeedMainTabSingleVideoFragment()
                val argument = Bundle()
                argument.putInt("key_feed_type", feedPageType.ordinal)
                fragment.arguments = argument
                return fragment
            }

    }


    }
