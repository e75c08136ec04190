package com.lorrofen.flow.main.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.lorrofen.flow.FlowApplication
import com.lorrofen.flow.R
import com.lorrofen.flow.adapter.TabPagerAdapter
import com.lorrofen.flow.common.CollectionUtils
import com.lorrofen.flow.commonui.framework.adapter.CommonViewPager
import com.lorrofen.flow.commonui.framework.fragment.AsyncLoadFragment
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment
import com.lorrofen.flow.data.model.common.CommonPostBody
import com.lorrofen.flow.data.model.rank.request.RankTagRequest
import com.lorrofen.flow.data.model.rank.response.StarRankTagsResponse
import com.lorrofen.flow.listener.RepeatLoginResponseListener
import com.lorrofen.flow.main.activity.StarRankDetailTabActivity
import com.lorrofen.flow.utils.UserUtils
import com.flyco.tablayout.SlidingTabLayout

/**
 * One channel page of StarRankChannelTabFragment: loads the rank tags of its channel and shows one
 * ItemStarRankDetailFragment per tag.
 */
class NewStarRankDetailTabFragment : AsyncLoadFragment() {

    private var tabLayout: SlidingTabLayout? = null
    private var viewPager: CommonViewPager? = null
    private var channelId = 0
    private var starRankTag: String? = ""
    private var pageFromType = StarRankDetailTabActivity.PageFromType.RECOMMEND
    private val fragments = mutableListOf<BaseFragment>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_star_rank_detail
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        tabLayout = this.view?.findViewById(R.id.tab)
        viewPager = this.view?.findViewById(R.id.view_pager)
        this.view?.findViewById<View>(R.id.text_star_rank_title)?.visibility = View.GONE
        this.view?.findViewById<View>(R.id.text_star_rank_title_sub)?.visibility = View.GONE
        arguments?.let {
            channelId = it.getInt(keyChannelId, 0)
            starRankTag = it.getString(keyStarRankTag)
            pageFromType = it.getSerializable(keyPageFromType) as StarRankDetailTabActivity.PageFromType
        }
    }

    override fun loadData() {
        val cacheLocation = FlowApplication.getSharedPreferenceProvider().homePageDataProvider.cacheLocation
        val position = if (cacheLocation != null && !TextUtils.isEmpty(cacheLocation.name)) cacheLocation.name else ""
        val rankTagRequest = RankTagRequest(starRankTag ?: "", UserUtils.getCurrentUserId2(), position, channelId)
        FlowApplication.getHttpManager().homeFeedService.getAfterSortRankTagsData(CommonPostBody(rankTagRequest)).enqueue(object : RepeatLoginResponseListener<StarRankTagsResponse>() {
            override fun handleResponse(response: StarRankTagsResponse?) {
                val data = response?.data ?: return
                setupTabs(data.tags, data.helpRankState)
            }
        })
    }

    private fun setupTabs(tags: List<String>?, helpRankState: Int) {
        if (activity == null || activity!!.isFinishing || tags == null || CollectionUtils.isEmpty(tags)) {
            return
        }
        for (i in tags.indices) {
            val fragment = ItemStarRankDetailFragment.newInstance(channelId, helpRankState, pageFromType)
            fragment.setKeyword(tags[i])
            fragment.setRankType(i)
            fragments.add(fragment)
        }
        tabLayout?.visibility = if (tags.size <= 1) View.GONE else View.VISIBLE
        viewPager?.setCanScroll(true)
        viewPager?.adapter = TabPagerAdapter(childFragmentManager, fragments, tags)
        tabLayout?.setViewPager(viewPager, tags.toTypedArray())
        tabLayout?.onPageSelected(0)
        viewPager?.offscreenPageLimit = fragments.size
    }

    companion object {
        private const val keyChannelId = "key_channel_id"
        private const val keyStarRankTag = "key_star_rank_tag"
        private const val keyPageFromType = "key_page_from_type"

        fun newInstance(channelId: Int, tag: String?, pageFromType: StarRankDetailTabActivity.PageFromType): NewStarRankDetailTabFragment {
            val fragment = NewStarRankDetailTabFragment()
            val args = Bundle()
            args.putInt(keyChannelId, channelId)
            args.putString(keyStarRankTag, tag)
            args.putSerializable(keyPageFromType, pageFromType)
            fragment.arguments = args
            return fragment
        }
    }
}
