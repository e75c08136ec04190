/*
 * Shows the talent rank as tabbed pages, one per tag returned by the server. First, initViews
 * registers the fragment on the default EventBus, finds the views and builds the rule dialog. Then
 * loadData requests the tag list, and setupTabs turns it into ItemStarRankDetailFragment pages
 * behind a TabPagerAdapter linked to the tab strip. Follow-relation events are forwarded to every
 * page while the fragment is registered, until onDestroyView unregisters it. As pages scroll, the
 * host activity's swipe-back layout is updated.
 */
package com.lorrofen.flow.main.fragment

import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.LinearLayout

import com.lorrofen.flow.FlowApplication
import com.lorrofen.flow.R
import com.lorrofen.flow.adapter.TabPagerAdapter
import com.lorrofen.flow.common.ViewUtils
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity
import com.lorrofen.flow.commonui.framework.adapter.CommonViewPager
import com.lorrofen.flow.commonui.framework.fragment.AsyncLoadFragment
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment
import com.lorrofen.flow.commonui.widget.FlowAlertDialog
import com.lorrofen.flow.data.event.FollowRelationEvent
import com.lorrofen.flow.data.model.rank.response.TalentRankTagsResponse
import com.lorrofen.flow.listener.RepeatLoginResponseListener
import com.lorrofen.flow.main.activity.StarRankDetailTabActivity
import com.flyco.tablayout.SlidingTabLayout

import de.greenrobot.event.EventBus

/**
 * 达人榜标签页
 */
class TalentRankDetailTabFragment : AsyncLoadFragment() {

    private var tabLayout: SlidingTabLayout? = null
    private var viewPager: CommonViewPager? = null
    /**
     * Filled from the loaded tag list in tab order; onEventMainThread walks this list to update
     * each page.
     */
    private var fragments = mutableListOf<BaseFragment>()
    private var talentRuleLayout: LinearLayout? = null
    private var closeButton: LinearLayout? = null
    private val title = "达人榜"

    override fun getLayoutId(): Int {
        return R.layout.fragment_talent_rank_detail
    }

    override fun loadData() {
        requestChannels()
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        // Must stay paired with the unregister in onDestroyView, because the bus holds a reference
        // to each registered subscriber.
        EventBus.getDefault().register(this)
        tabLayout = this.view?.findViewById(R.id.tab_layout)
        viewPager = this.view?.findViewById(R.id.view_pager)
        talentRuleLayout = this.view?.findViewById(R.id.linear_talent_rule)
        // The dialog is built once per view creation and shared by the show and dismiss listeners.
        setupRuleDialog()
    }

    private fun requestChannels() {
        FlowApplication.getHttpManager().homeFeedService.talentRankTagsData.enqueue(object : RepeatLoginResponseListener<TalentRankTagsResponse>() {

            override fun success(result: TalentRankTagsResponse?) {
                onChannelsLoaded(result as TalentRankTagsResponse?)
            }

            override fun failure(errorCode: Int) {
                super.failure(errorCode)
            }

            // A null response is ignored, leaving the pager without pages.
            fun onChannelsLoaded(likeRankChannelResponse: TalentRankTagsResponse?) {
                if (likeRankChannelResponse != null) {
                    setupTabs(likeRankChannelResponse.data.channels)
                }
            }
        })
    }


    private fun setupTabs(channelList: List<TalentRankTagsResponse.ChannelsList>) {
        val titleList = mutableListOf<String>()
        for (i in channelList.indices) {
            // Each page gets the tag id, the TALENT source, the id as text for its keyword, and
            // its tab index as its rank type; for example, the third tag gets rank type 2.
            val fragment = ItemStarRankDetailFragment.newInstance(channelList[i].id, StarRankDetailTabActivity.PageFromType.TALENT)
            fragment.setKeyword(channelList[i].id.toString())
            fragment.setRankType(i)
            fragments.add(fragment)
            titleList.add(channelList[i].name)
        }
        (activity as BaseSwipeBackActivity?)?.let { it ->
            tabLayout?.visibility = if (titleList.size <= 1) View.GONE else View.VISIBLE
            // This block only runs when the host is a BaseSwipeBackActivity. A null host skips it,
            // and any other host type makes the cast throw, so the created pages are never shown.
            viewPager?.setShouldIntercept(true)
            viewPager?.setCanScroll(true)
            val adapter = TabPagerAdapter(it.supportFragmentManager, fragments, titleList)
            viewPager?.adapter = adapter
            viewPager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    it.swipeBackLayout.updateSwipeBackFactor(position, fragments.size)
                }
            })
            // Links the strip to the pager with the same titles, so tab i shows page i.
            tabLayout?.setViewPager(viewPager, titleList.toTypedArray())
            tabLayout?.onPageSelected(0)
            // Keeps every page alive once it is created, so follow updates also reach pages that
            // are off screen.
            viewPager?.offscreenPageLimit = fragments.size

            // Primes the swipe-back layout for page 0 before any scroll event arrives.
            it.swipeBackLayout?.updateSwipeBackFactor(0, fragments.size)
        }
    }


    /**
     * EventBus calls this on the main thread for each posted FollowRelationEvent. It needs a valid
     * current tab, then passes the target user id to every page, not only the visible one.
     */
    fun onEventMainThread(event: FollowRelationEvent) {
        val currentTab = tabLayout?.getCurrentTab()
        // With no pages loaded, fragments is empty, so no index passes this check and the event is
        // ignored.
        if (currentTab != null && currentTab >= 0 && currentTab < fragments.size) {
            for (fragment in fragments) {
                if (fragment is ItemStarRankDetailFragment) {
                    fragment.updateFollowRelation(event.targetUserId)
                }
            }
        }
    }

    private fun setupRuleDialog() {
        val tipsView: View = ViewUtils.inflateLayoutFromApp(R.layout.layout_talent_rank_rule_tip)
        closeButton = tipsView.findViewById(R.id.linear_close_dialog)
        // The dialog is built with setCancelable2(false), and a 50 horizontal margin around the
        // inflated tip layout.
        val alertDialog: FlowAlertDialog = FlowAlertDialog.AlertDialogBuilder(activity, FlowAlertDialog.Type.CUSTOM, true).setCancelable2(false)
                .setCustomView(tipsView).setMessage("").setHorizontalMargin(50).build()
        // Tapping the rule entry shows the dialog; the close button inside the tip layout
        // dismisses it.
        talentRuleLayout?.setOnClickListener(ShowRuleDialogClickListener(alertDialog))
        closeButton?.setOnClickListener(DismissRuleDialogClickListener(alertDialog))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters after super, so follow events stop arriving once the views are gone.
        EventBus.getDefault().unregister(this)
    }
}
