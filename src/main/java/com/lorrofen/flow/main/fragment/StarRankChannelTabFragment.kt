/*
 * Builds a tabbed pager of star rank channels for the recommend entry point. Setup runs in two
 * stages. First, initViews finds the tab strip and pager and reads the channel id and rank tag
 * from the host activity's intent. Then loadData asks the server for the liked channel list. When
 * the response arrives, setupTabs creates one NewStarRankDetailTabFragment page per channel, puts
 * them behind a TabPagerAdapter and links the tab strip to the pager, while page scrolling is
 * reported to the host's swipe-back layout.
 */
package com.lorrofen.flow.main.fragment

import android.os.Bundle
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.View

import com.lorrofen.flow.FlowApplication
import com.lorrofen.flow.R
import com.lorrofen.flow.adapter.TabPagerAdapter
import com.lorrofen.flow.common.CollectionUtils
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity
import com.lorrofen.flow.commonui.framework.adapter.CommonViewPager
import com.lorrofen.flow.commonui.framework.fragment.AsyncLoadFragment
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment
import com.lorrofen.flow.data.model.common.CommonPostBody
import com.lorrofen.flow.data.model.rank.request.RankTagRequest
import com.lorrofen.flow.data.model.rank.response.LikeRankChannelResponse
import com.lorrofen.flow.listener.RepeatLoginResponseListener
import com.lorrofen.flow.main.activity.StarRankDetailTabActivity
import com.lorrofen.flow.utils.UserUtils
import com.flyco.tablayout.SlidingTabLayout

class StarRankChannelTabFragment : AsyncLoadFragment() {

    private var tabLayout: SlidingTabLayout? = null
    private var viewPager: CommonViewPager? = null
    private var channelId = 0
    private val fragments = mutableListOf<BaseFragment>()
    /**
     * Fixed at RECOMMEND here, and every page created in setupTabs is given this value.
     */
    private var pageFromType = StarRankDetailTabActivity.PageFromType.RECOMMEND
    private var starRankTag: String? = ""

    override fun loadData() {
        requestChannels()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_star_rank_channel
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        tabLayout = this.view?.findViewById(R.id.tab_layout)
        viewPager = this.view?.findViewById(R.id.view_pager)
        activity?.let {
            // The channel id falls back to 0 when the extra is absent, and starRankTag becomes
            // null in that case, replacing its initial empty string.
            channelId = it.intent.getIntExtra("key_channel_id", 0)
            starRankTag = it.intent.getStringExtra("key_star_rank_tag")
        }
    }

    private fun requestChannels() {
        FlowApplication.getSharedPreferenceProvider().homePageDataProvider.let {
            val cacheLocation = it.cacheLocation
            // The location name comes from the cached home page location; a missing cache or an
            // empty name sends "" instead.
            val rankTagRequest = RankTagRequest(UserUtils.getCurrentUserId2(), if (cacheLocation != null && !TextUtils.isEmpty(cacheLocation.name)) cacheLocation.name else "")
            FlowApplication.getHttpManager().homeFeedService.getLikeChannelData(CommonPostBody(rankTagRequest)).enqueue(object : RepeatLoginResponseListener<LikeRankChannelResponse>() {

                override fun success(result: LikeRankChannelResponse?) {
                    onChannelsLoaded(result as LikeRankChannelResponse?)
                }

                // A null response is dropped silently, so no tabs are built and the pager stays
                // empty.
                fun onChannelsLoaded(likeRankChannelResponse: LikeRankChannelResponse?) {
                    if (likeRankChannelResponse != null) {
                        setupTabs(likeRankChannelResponse.data.channels)
                    }
                }
            })
        }
    }

    private fun setupTabs(channelList : List<LikeRankChannelResponse.ChannelData>) {
        activity?.let {
            // Setup is skipped when the host is missing or finishing, and again when the channel
            // list is empty, leaving the screen without pages.
            if (!it.isFinishing) {
                if (!CollectionUtils.isEmpty(channelList)) {
                    val titleList = mutableListOf<String>()
                    // The host must be a BaseSwipeBackActivity: the cast throws for any other
                    // type, and the !! below relies on it being non-null.
                    val swipeBackActivity = activity as BaseSwipeBackActivity?
                    for (i in channelList.indices) {
                        titleList.add(channelList[i].name)
                        // Each page gets its channel's id and tag. Titles and fragments are added
                        // in the same order, so tab i matches page i.
                        val fragment: NewStarRankDetailTabFragment = NewStarRankDetailTabFragment.newInstance(
                                channelList[i].id,
                                channelList[i].tag,
                                pageFromType
                        )
                        fragments.add(fragment)
                    }
                    // The tab strip is only shown for two or more channels: one channel gives
                    // GONE, three give VISIBLE.
                    tabLayout?.visibility = if (titleList.size <= 1) View.GONE else View.VISIBLE
                    //设置是否需要parent拦截触摸事件
                    viewPager?.setmParentIntercept(true)
                    viewPager?.setShouldIntercept(true)
                    viewPager?.setCanScroll(true)
                    val adapter = TabPagerAdapter(swipeBackActivity!!.supportFragmentManager, fragments, titleList)
                    viewPager?.adapter = adapter
                    viewPager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                            // Reports the current position and page count on every scroll step, so
                            // the swipe-back layout follows the paging.
                            swipeBackActivity.swipeBackLayout.updateSwipeBackFactor(position, fragments.size)
                        }
                    })
                    tabLayout?.setViewPager(viewPager, titleList.toTypedArray())
                    // Marks the first tab as selected so the strip matches the pager's starting
                    // page.
                    tabLayout?.onPageSelected(0)
                    // Setting the limit to the page count keeps every created page in memory; for
                    // example, four channels give a limit of four.
                    viewPager?.offscreenPageLimit = fragments.size
                    // Primes the swipe-back layout for page 0 before any scroll event arrives.
                    swipeBackActivity.swipeBackLayout?.updateSwipeBackFactor(0, fragments.size)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
