/*
 * Binds each list item, cast to FeedVideoContentModel, onto its row's FeedVideoContentView, then
 * passes that view the stored pager plus feed id and position for progress. The setters only store
 * values, so rows already bound keep the old ones until they are rebound.
 */
package com.lorrofen.flow.feed.video.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorrofen.flow.R
import com.lorrofen.flow.feed.video.mvp.model.FeedVideoContentModel
import com.lorrofen.flow.feed.video.mvp.view.FeedVideoContentView
import com.lorrofen.flow.widget.ControlScrollViewPager

/**
 * Feed视频Adapter
 */

class FeedVideoAdapter(layoutId: Int = R.layout.feed_video_content_detail,
                       list: MutableList<Any>? = ArrayList<Any>()
) : BaseQuickAdapter<Any, BaseViewHolder>(layoutId, list) {

    private var viewPager: ControlScrollViewPager? = null
    /**
     * Both this and position stay 0 until setFeedIdAndPosition runs.
     */
    private var feedId: Long = 0
    private var position: Int = 0

    override fun convert(holder: BaseViewHolder?, o: Any?) {
        bindContent(holder, o as FeedVideoContentModel?)
    }

    protected fun bindContent(holder: BaseViewHolder?, model: FeedVideoContentModel?) {
        // The row layout's root view must be a FeedVideoContentView for this cast to succeed.
        val view = holder?.itemView as FeedVideoContentView
        view.bindModel(model)
        view.setViewPager(viewPager)
        view.updateProgress(feedId, position)
    }

    /**
     * 设置ViewPager
     * @param viewPager
     */
    fun setViewPager(viewPager: ControlScrollViewPager?) {
        this.viewPager = viewPager
    }

    fun setFeedIdAndPosition(feedId: Long, position: Int) {
        this.feedId = feedId
        this.position = position
    }
}
