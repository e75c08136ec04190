/*
 * Drives the related-goods row of the send-feed preview by setting up a horizontal, non-refreshing
 * list whose items can be cleared, then filling it from the bound model's goods list. Filling and
 * clearing both go through updateGoodsVisibility, which hides the list and blanks the count when
 * no goods remain, and otherwise shows the list with a formatted count. Tapping the row is routed
 * to the add-goods screen with the model.
 */
package com.lorrofen.flow.tool.mvp.presenter.preview

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.lorrofen.flow.R
import com.lorrofen.flow.common.CollectionUtils
import com.lorrofen.flow.common.ContextHolder
import com.lorrofen.flow.common.ResourceUtils
import com.lorrofen.flow.commonui.framework.view.BasePresenter
import com.lorrofen.flow.data.model.tool.ItemGoodsInfoData
import com.lorrofen.flow.listener.Callback2
import com.lorrofen.flow.listener.LoggingSubscriber
import com.lorrofen.flow.tool.activity.RecognitionAddGoodsActivity
import com.lorrofen.flow.tool.adapter.RelationGoodsAdapter
import com.lorrofen.flow.tool.mvp.model.preview.ItemSendFeedRelationGoodsModel
import com.lorrofen.flow.tool.mvp.view.preview.ItemSendFeedRelationGoodsView
import com.jakewharton.rxbinding.view.RxView
import java.util.concurrent.TimeUnit

/**
 * 关联商品
 */
class RelationGoodsPresenter(view: ItemSendFeedRelationGoodsView) : BasePresenter<ItemSendFeedRelationGoodsView, ItemSendFeedRelationGoodsModel>(view) {

    private val adapter = RelationGoodsAdapter()

    init {
        adapter.layoutType = RelationGoodsAdapter.STYEL_TYPE.WARP_CONTENT.type
        adapter.clearType = RelationGoodsAdapter.STYLE_CLEAR_TYPE.FLAG_CLEAR_TRUE.type
        // Start with an empty list so the adapter has data before bind supplies goods.
        adapter.setData(ArrayList<ItemGoodsInfoData>())
        view.recyclerViewRelationGoods.setAdapter(adapter)
        view.recyclerViewRelationGoods.setCanRefresh(false)
        view.recyclerViewRelationGoods.setCanLoadMore(false)
        view.recyclerViewRelationGoods.setLayoutManager(LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false))
        view.recyclerViewRelationGoods.setPaddingLeftAndRight(16)

        adapter.setOnClearClickListener(object : Callback2<ItemGoodsInfoData> {
            override fun call(data: ItemGoodsInfoData?) {
                removeGoods(data)
            }

            private fun removeGoods(data: ItemGoodsInfoData?) {
                // Removes the cleared item from the adapter's data, then recounts from it; with
                // three goods, clearing one shows a count of two.
                adapter.data.remove(data)
                val list = adapter.data
                updateGoodsVisibility(list)
                adapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * 设置商品列表
     */
    fun setGoodsList(list: List<ItemGoodsInfoData>?) {
        // A null or empty list returns early, leaving the adapter data and visibility as they
        // were.
        if (list == null || list.isEmpty()) {
            return
        }
        if (!CollectionUtils.isEmpty(list)) {
            adapter.setData(list)
        }
        updateGoodsVisibility(list)
        adapter.notifyDataSetChanged()
    }

    /**
     * 设置数量和控件可见性
     */
    private fun updateGoodsVisibility(list: List<ItemGoodsInfoData>?) {
        if (CollectionUtils.isEmpty(list)) {
            view.recyclerViewRelationGoods.setVisibility(View.GONE)
            view.textGoodsCount.setText("")
        } else {
            view.recyclerViewRelationGoods.setVisibility(View.VISIBLE)
            // The count string is formatted with the list size, for example 2 when two goods
            // remain.
            view.textGoodsCount.setText(ResourceUtils.getFormattedString(R.string.text_goods_count, list!!.size))
        }
    }

    override fun bind(model: ItemSendFeedRelationGoodsModel) {
        // throttleFirst passes the first click in each one-second window and drops further clicks
        // within that second.
        RxView.clicks(view.layoutRelationGoods).throttleFirst(1, TimeUnit.SECONDS).subscribe(object : LoggingSubscriber<Void>() {
            override fun onCompleted() {
                // Launching needs the hosting activity; when the view has none, nothing is
                // launched.
                val activity = ContextHolder.getActivityFromView(view)
                if (activity != null) {
                    RecognitionAddGoodsActivity.launch(activity, model)
                }
            }
        })

        val sendFeedInfoData = model.sendFeedInfoData
        setGoodsList(sendFeedInfoData.getItemGoodsInfoDataList())
    }
}
