package com.lorrofen.flow.feed.video.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import com.lorrofen.flow.R
import com.lorrofen.flow.common.json.JsonUtils
import com.lorrofen.flow.commonui.framework.fragment.AsyncLoadFragment
import com.lorrofen.flow.data.event.RefreshCommentCountEvent
import com.lorrofen.flow.data.event.ShareSuccessEvent
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity
import com.lorrofen.flow.data.model.type.FeedPageType
import com.lorrofen.flow.feed.video.FeedDetailVideoPlayer
import com.lorrofen.flow.feed.video.adapter.FeedVideoAdapter
import com.lorrofen.flow.feed.video.helper.FeedVideoHelper
import com.lorrofen.flow.feed.video.helper.OnViewPagerListener
import com.lorrofen.flow.feed.video.helper.ViewPagerLayoutManager
import com.lorrofen.flow.feed.video.mvp.model.FeedVideoContentModel
import com.lorrofen.flow.feed.video.mvp.view.FeedVideoContentView
import com.lorrofen.flow.listener.Callback2
import com.lorrofen.flow.widget.ControlScrollViewPager

import de.greenrobot.event.EventBus

/**
 * The vertical video pager of FeedVideoDetailActivity: the opened feed first (from the intent, or
 * loaded by its id), then the videos the server relates to it (getInnerPage), fetched again each
 * time the last page is reached. One player serves the page on screen; each seen video is
 * reported as exposed, and ids whose report failed are kept and sent again on the next page.
 */
class FeedVideoDetailFragment : AsyncLoadFragment() {

    private var viewPager: ControlScrollViewPager? = null
    private var playPosition: Long = 0
    private var feedPosition: Int = 0
    private var pageType: FeedPageType? = null
    private var itemFeedData: ItemFeedDataEntity? = null
    private lateinit var feedVideoAdapter: FeedVideoAdapter
    private lateinit var feedVideoHelper: FeedVideoHelper
    private var layoutManager: ViewPagerLayoutManager? = null
    private var videoPlayer: FeedDetailVideoPlayer? = null
    private var preferences: SharedPreferences? = null
    private var hasFailExposure = false
    private var currentPosition = 0

    /**
     * The page on screen, or null before the first one is laid out.
     */
    val videoContentView: FeedVideoContentView?
        get() = layoutManager?.findCurrentView() as? FeedVideoContentView

    /**
     * The activity's pager (this page, then the author's profile), which each video page locks
     * while the user works in it.
     */
    fun setViewPager(viewPager: ControlScrollViewPager?) {
        this.viewPager = viewPager
    }

    /**
     * Where the follow feed left the video, and the feed row it came from.
     */
    fun setPlayPosition(playPosition: Long, feedPosition: Int) {
        this.playPosition = playPosition
        this.feedPosition = feedPosition
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_feed_video_detail
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun initView(rootView: View, savedInstanceState: Bundle?) {
        preferences = activity?.getSharedPreferences("inner_video_fail_exposure", Context.MODE_PRIVATE)
        pageType = FeedPageType.get(activity!!.intent.getIntExtra("key_from_feed_video_page_type", 0))

        val recyclerView = rootView.findViewById<RecyclerView>(R.id.recycleview)!!
        feedVideoAdapter = FeedVideoAdapter()
        feedVideoAdapter.setViewPager(viewPager)
        feedVideoAdapter.setFeedIdAndPosition(playPosition, feedPosition)
        feedVideoHelper = FeedVideoHelper(feedVideoAdapter)
        feedVideoAdapter.bindToRecyclerView(recyclerView)
        layoutManager = ViewPagerLayoutManager(activity)
        recyclerView.layoutManager = layoutManager
        layoutManager?.setOnViewPagerListener(object : OnViewPagerListener {
            override fun onItemSelected(position: Int) {
                val contentView = layoutManager?.findViewByPosition(position) as? FeedVideoContentView ?: return
                contentView.stopVideo()
                contentView.updateSize(position, -1)
                contentView.playVideo(recreateVideoPlayer())
                currentPosition = position
            }

            override fun onStateChanged(isNext: Boolean, position: Int) {
                (layoutManager?.findViewByPosition(position) as? FeedVideoContentView)?.releasePlayer()
            }

            override fun onItemStateChanged(position: Int, isBottom: Boolean) {
                onPageChanged(position, isBottom)
            }
        })
    }

    override fun loadData() {
        val intent = activity?.intent ?: return
        val feed = JsonUtils.getPlainGson().fromJson(intent.getStringExtra("key_item_feed_INFO"), ItemFeedDataEntity::class.java)
        if (feed != null) {
            showFirstFeed(feed)
        } else {
            // Opened by id alone (a message, a link): the feed is fetched first.
            feedVideoHelper.loadItemFeedDetail(intent.getStringExtra("key_item_feed_id_INFO"), { showFirstFeed(it) }, { })
        }
    }

    private fun showFirstFeed(feed: ItemFeedDataEntity) {
        if (activity == null) {
            return
        }
        itemFeedData = feed
        feedVideoHelper.addFeedItem(feed, pageType)
        loadRelatedVideos(feed.feedId)
    }

    private fun loadRelatedVideos(feedId: String?) {
        feedVideoHelper.loadRecommendVideoFeed(feedId, pageType, object : Callback2<String> {
            override fun call(ignored: String) {
                feedVideoAdapter.notifyDataSetChanged()
            }
        })
    }

    private fun onPageChanged(position: Int, isBottom: Boolean) {
        val data = feedVideoAdapter.data
        if (isBottom && data.isNotEmpty()) {
            loadRelatedVideos((data[data.size - 1] as? FeedVideoContentModel)?.itemFeedData?.feedId)
        }
        val contentView = layoutManager?.findViewByPosition(position) as? FeedVideoContentView
        if (contentView != null) {
            contentView.updateSize(position, currentPosition)
            contentView.playVideo(recreateVideoPlayer())
        }
        if (hasFailExposure) {
            val failFeedIds = preferences?.getString("key_inner_video_fail_exposure_feedIds", "")
            if (!TextUtils.isEmpty(failFeedIds)) {
                feedVideoHelper.uploadRecommendExposure2(failFeedIds,
                        FeedVideoDetailFragmentSuccessCallback(this), FeedVideoDetailFragmentFailCallback(this))
            }
        }
        if (position < data.size) {
            itemFeedData = (data[position] as? FeedVideoContentModel)?.itemFeedData
        }
        feedVideoHelper.uploadRecommendExposure2(itemFeedData?.feedId,
                FeedVideoDetailFragmentSuccessCallback2(this), FeedVideoDetailFragmentFailCallback2(this))
        currentPosition = position
    }

    fun feedIDExposureSuccessCallback() {
        hasFailExposure = false
    }

    /**
     * Keeps the ids whose exposure did not reach the server, for the next page change.
     */
    fun feedIDExposureFailCallback(feedIds: String) {
        preferences?.edit()?.putString("key_inner_video_fail_exposure_feedIds", feedIds)?.apply()
        hasFailExposure = true
    }

    /**
     * Releases the player of the last page and makes a new one for the page on screen, so only
     * one player is alive at a time.
     */
    private fun recreateVideoPlayer(): FeedDetailVideoPlayer? {
        videoPlayer?.let {
            it.onVideoPause()
            it.release()
            (it.parent as? ViewGroup)?.removeView(it)
        }
        videoPlayer = FeedDetailVideoPlayer(activity)
        return videoPlayer
    }

    // Comment counts follow comments added or deleted for the feed on screen.
    fun onEventMainThread(event: RefreshCommentCountEvent) {
        val contentView = videoContentView
        if (contentView != null && event.feedId == itemFeedData?.feedId) {
            contentView.bindFeedItem(itemFeedData, event.isAdd)
        }
    }

    fun onEventMainThread(event: ShareSuccessEvent) {
        val feed = itemFeedData
        val contentView = videoContentView
        if (contentView != null && feed != null && event.feedId == feed.feedId) {
            feed.shareCount = feed.shareCount + event.count
            contentView.onPageSelected(feed.shareCount)
        }
    }

    override fun onResume() {
        super.onResume()
        videoContentView?.setPlaybackEnabled(false)
    }

    override fun onPause() {
        super.onPause()
        videoContentView?.pauseVideo()
    }

    override fun onStop() {
        super.onStop()
        videoContentView?.resumeVideo()
    }

    override fun onDestroy() {
        super.onDestroy()
        videoContentView?.resetVideo()
        videoPlayer?.release()
        EventBus.getDefault().unregister(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 383: a user picked with @ in the comment box of the page on screen.
        if (requestCode == 383 && resultCode == Activity.RESULT_OK) {
            val contentView = videoContentView ?: return
            if (contentView.isVideoEnded() || data == null) {
                contentView.handleActivityResult(requestCode, resultCode, data)
            } else {
                contentView.seekTo(data.getLongExtra("rich_user_id", 0L), data.getStringExtra("rich_user_name"))
            }
        }
    }

    companion object {
        fun newInstance(): FeedVideoDetailFragment {
            return FeedVideoDetailFragment()
        }
    }
}
