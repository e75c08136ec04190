/*
 * Shows product search results in a two-column staggered grid that loads more pages on scroll and
 * updates like counts as they change. startSearch asks SearchViewModel for the page at pageIndex
 * and then advances it. The observer set up in observeViewModel passes each response to
 * appendData, which replaces the list for the first page and appends for later ones. resetSearch
 * sets pageIndex back to 0, so the next startSearch counts as a new search. DoubleClickLikeEvent
 * posts arrive through EventBus between initView and onDestroyView and change the matching items
 * in place.
 */
package com.lorrofen.flow.search.fragemnt

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.graphics.Rect
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar

import com.lorrofen.flow.R
import com.lorrofen.flow.common.CollectionUtils
import com.lorrofen.flow.common.KeyboardUtils
import com.lorrofen.flow.common.ObjectUtils
import com.lorrofen.flow.common.ThreadUtils2
import com.lorrofen.flow.common.ViewUtils
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment
import com.lorrofen.flow.commonui.framework.resource.Resource
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView
import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners
import com.lorrofen.flow.data.event.DoubleClickLikeEvent
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity
import com.lorrofen.flow.data.model.search.response.SearchProductionResponse
import com.lorrofen.flow.search.adapter.SearchProductionAdapter
import com.lorrofen.flow.search.mvp.model.SearchProductionCommentModel
import com.lorrofen.flow.search.mvp.model.SearchProductionModel
import com.lorrofen.flow.search.viewmodel.SearchViewModel
import com.lorrofen.flow.utils.UserUtils

import de.greenrobot.event.EventBus

class SearchProductionPageFragment : BaseFragment() {

    private var pullRecyclerView: PullRecyclerView? = null
    private var progressBar: ProgressBar? = null
    /**
     * These getters look the view up again on each access and return null until the fragment has a
     * view; initView copies them into the fields above.
     */
    private val recyclerView_search_production: PullRecyclerView? get() = view?.findViewById(R.id.recyclerView_search_production)
    private val progress_bar: ProgressBar? get() = view?.findViewById(R.id.progress_bar)
    /**
     * The `!!` means any access before the view exists, or after it is gone, throws, so this is
     * only used from view callbacks and result handling.
     */
    private val text_empty_tip: View get() = view!!.findViewById<View>(R.id.text_empty_tip)!!
    private var viewModel: SearchViewModel? = null

    /**
     * This is the number of the next page to request. 0 means the next startSearch is a fresh
     * search; after the first request it is 1, which appendData still treats as the first page.
     */
    private var pageIndex = 0
    /**
     * The keyword stored by the last startSearch or resetSearch; load-more reuses it.
     */
    private var searchKeyword: String? = null
    private var adapter: SearchProductionAdapter? = null

    private val tag = "SearchProductionPageFragment"
    private val spanCount = 2

    override fun getLayoutId() = R.layout.fragment_search_production_page

    override fun initView(rootView: View?, savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        pullRecyclerView = recyclerView_search_production
        progressBar = progress_bar
        text_empty_tip.setOnClickListener { KeyboardUtils.hideSoftInput(activity, text_empty_tip) }
        pullRecyclerView?.setClickable(false)
        pullRecyclerView?.recyclerView?.itemAnimator = null
        pullRecyclerView?.recyclerView?.clipToPadding = false
        pullRecyclerView?.addItemDecoration(SpacingItemDecoration())
        pullRecyclerView?.setLayoutManager(StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL))
        pullRecyclerView?.setCanRefresh(false)
        pullRecyclerView?.setLoadMoreEnabled(true, true)
        adapter = SearchProductionAdapter()
        adapter!!.setData(ArrayList())
        pullRecyclerView?.setAdapter(adapter)
        pullRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Hides the soft keyboard as soon as the user starts dragging or flinging the
                // list.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) KeyboardUtils.hideSoftInput(activity, recyclerView)
            }
        })
        pullRecyclerView?.setLoadMoreListener(object : RecyclerListeners.RecyclerRefreshListener {
            override fun onLoadMore() {
                // Load-more requests nothing while no keyword is stored, so an empty search never
                // pages.
                if (!TextUtils.isEmpty(searchKeyword)) startSearch(searchKeyword)
            }
        })

        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel = ViewModelProviders.of(this).get(SearchViewModel::class.java)
        // Every emission calls refreshData first. A null payload hides the spinner only when
        // ObjectUtils.isEmpty2 reports the keyword empty; otherwise the spinner stays and the list
        // is untouched.
        viewModel?.getProductionResult()?.observe(this@SearchProductionPageFragment, Observer<Resource<SearchProductionResponse>> { resource ->
            pullRecyclerView?.refreshData(true)
            val response = resource?.data
            if (response == null) {
                if (ObjectUtils.isEmpty2(searchKeyword)) progressBar?.setVisibility(View.GONE)
            } else {
                progressBar?.setVisibility(View.GONE)
                appendData(response.data)
            }
        })
    }

    /**
     * Full-span items get no offsets. Other items get half the side spacing on each side and
     * bottom spacing below, except that the outer side of the first or last column uses
     * edgeSpacing. For example, if sideSpacing is 27 px, column 0 gets left = edgeSpacing and
     * right = 13, and column 1 gets left = 13 and right = edgeSpacing.
     */
    private class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        private val sideSpacing = ViewUtils.dpToPxFromApp(9f)
        private val bottomSpacing = ViewUtils.dpToPxFromApp(8f)
        private val edgeSpacing = ViewUtils.dpToPxFromApp(6f)
        private val spanCount = 2
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (view.getLayoutParams() is StaggeredGridLayoutManager.LayoutParams) {
                val layoutParams = view.getLayoutParams() as StaggeredGridLayoutManager.LayoutParams
                if (layoutParams.isFullSpan) return
                val spanIndex = layoutParams.spanIndex
                outRect.right = sideSpacing / 2
                outRect.left = outRect.right
                outRect.bottom = bottomSpacing
                if (spanIndex == 0) {
                    outRect.left = edgeSpacing
                } else if (spanIndex == spanCount - 1) {
                    outRect.right = edgeSpacing
                }
            }
        }
    }

    /**
     * The page counter has already advanced by the time a response arrives: page 0 lands with
     * pageIndex 1, so the list is cleared. Page 1 lands with pageIndex 2 and is appended.
     */
    private fun appendData(data: SearchProductionResponse.SearchProductionData?) {
        val realData = adapter?.getData()
        // first page: drop previous results and scroll back to the top
        if (pageIndex <= 1) {
            realData?.clear()
            ThreadUtils2.post { pullRecyclerView?.scrollToPosition(0) }
            adapter?.notifyDataSetChanged()
        }
        // Taken after any clearing, so it marks where the new rows begin. For example, with 10
        // existing rows and 20 new feeds, rows 10 through 29 are announced as inserted.
        val savedCount = realData?.size
        val feeds = data?.feeds
        if (feeds != null)
            for (entity in feeds) {
                realData?.add(SearchProductionCommentModel(entity))
            }

        updateEmptyView(realData)

        if (realData != null) {
            savedCount?.let { adapter?.notifyItemRangeInserted(it, realData!!.size - savedCount) }
        }

        // An empty result after the append shows the empty tip and hides the list.
        if (CollectionUtils.isEmpty(realData))
            updateEmptyView(null)
    }

    /**
     * The empty tip and the list are never both visible: an empty or null list shows the tip, and
     * anything else shows the list.
     */
    private fun updateEmptyView(data: MutableList<SearchProductionModel>?) {
        val emptyData = CollectionUtils.isEmpty(data)
        text_empty_tip.visibility = if (emptyData) View.VISIBLE else View.GONE
        pullRecyclerView?.visibility = if (!emptyData) View.VISIBLE else View.GONE
    }

    fun startSearch(keyword: String?) {
        // These return early until initView has run, since before that the view model and views
        // are not set up.
        viewModel ?: return
        progressBar ?: return
        pullRecyclerView?.setPaddingTop(if (TextUtils.isEmpty(keyword)) 0 else 8)

        // Only the first page shows the spinner, which the observer hides when data arrives. Later
        // pages rely on the list's own load-more footer.
        when (pageIndex) {
            0 -> {
                progressBar?.setVisibility(View.VISIBLE)
                searchKeyword = keyword
                viewModel?.searchProductions(keyword, pageIndex)
            }
            else -> {
                searchKeyword = keyword
                viewModel?.searchProductions(keyword, pageIndex)
            }
        }
        ++pageIndex
    }

    /**
     * This only clears state and the adapter list; it does not start a request, so a later
     * startSearch is needed to load results.
     */
    fun resetSearch(keyword: String?) {
        adapter ?: return
        searchKeyword = keyword
        pageIndex = 0
        progressBar?.setVisibility(View.GONE)
        adapter!!.getData()?.clear()
        adapter!!.notifyDataSetChanged()
    }

    companion object {
        fun newInstance(): SearchProductionPageFragment {
            return SearchProductionPageFragment()
        }
    }

    /**
     * The greenrobot EventBus naming convention delivers this on the main thread. The loop does
     * not stop at the first match, so every row with the same feedId is updated.
     */
    fun onEventMainThread(event: DoubleClickLikeEvent) {
        val data = adapter?.getData() ?: return
        var i = 0
        while (i < data.size) {
            val model = data[i]
            if (model is SearchProductionCommentModel) {
                val entity = model.mItemFeedDataEntity
                if (TextUtils.equals(entity.feedId, event.feedId)) {
                    var likes: ItemFeedDataEntity.Likers? = entity.likes
                    // A missing likes object counts as 0 before the change. For example, total 5
                    // becomes 6 on a like and 4 on an unlike.
                    var currentLikeCount = if (likes == null) 0 else likes!!.total
                    if (likes == null)
                        likes = ItemFeedDataEntity.Likers()
                    likes!!.total = currentLikeCount + if (event.isLike) 1 else -1
                    // The likers are copied into a new list before they are edited, so the old
                    // list object is not changed.
                    val list = ArrayList(CollectionUtils.nullToEmpty(likes!!.list))
                    // The current user id is appended on like and removed on unlike.
                    if (event.isLike) list.add(UserUtils.getCurrentUserId2()) else list.remove(UserUtils.getCurrentUserId2())
                    likes!!.list = list
                    entity.likes = likes
                    entity.setFeedLikeFlag(event.isLike)
                    adapter?.notifyItemChanged(i)
                }
            }
            ++i
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here pairs with the register call in initView, so events stop once the
        // view is torn down.
        EventBus.getDefault().unregister(this)
    }
}
