/*
 * Binds a list of ItemGoodsInfoData into ItemGoodsDataView rows, each showing the item's first
 * image and its title. Two integer flags on the adapter, layoutType and clearType, are read at
 * bind time. They decide whether the row gets a right margin and whether the clear icon is shown.
 * Taps on the row and on the clear icon pass the bound model to the listeners registered through
 * the two setters.
 */
package com.lorrofen.flow.tool.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lorrofen.flow.R
import com.lorrofen.flow.common.ResourceUtils
import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter
import com.lorrofen.flow.commonui.framework.view.BasePresenter
import com.lorrofen.flow.commonui.framework.view.ViewProvider
import com.lorrofen.flow.data.model.tool.ItemGoodsInfoData
import com.lorrofen.flow.listener.Callback2
import com.lorrofen.flow.tool.mvp.view.preview.ItemGoodsDataView

class RelationGoodsAdapter : BaseRecycleAdapter<ItemGoodsInfoData>() {

    var itemClickListener: Callback2<ItemGoodsInfoData>? = null
    /**
     * Anyone can read this, but its setter is private, so it is only assigned through
     * setOnClearClickListener.
     */
    var clearListener: Callback2<ItemGoodsInfoData>? = null
        private set

    /**
     * Compared in bind against STYEL_TYPE.WARP_CONTENT.type; any value other than 0 leaves the
     * row's layout params as inflated.
     */
    var layoutType: Int = 0 //布局样式，0=warpcontent，1=matchparent
    /**
     * Compared in bind only with STYLE_CLEAR_TYPE.FLAG_CLEAR_TRUE.type, so only the value 1 makes
     * the clear icon visible.
     */
    var clearType: Int = 0 //删除按钮显示类型，0=不显示（默认），1＝显示

    fun setOnClearClickListener(action: Callback2<ItemGoodsInfoData>) {
        clearListener = action
    }

    fun setOnItemClickListener(action: Callback2<ItemGoodsInfoData>) {
        itemClickListener = action
    }

    enum class STYEL_TYPE private constructor(var type: Int) {
        WARP_CONTENT(0),//0=warpcontent
        MATCH_PARENT(1)//1=matchparent
    }

    enum class STYLE_CLEAR_TYPE private constructor(var type: Int) {
        FLAG_CLEAR_TRUE(1),//1=显示
        FLAG_CLEAR_FLASE(2)//2=不显示
    }

    override fun createItemHolder(parent: ViewGroup, viewType: Int): ViewProvider {
        return ItemGoodsDataView.inflate(parent)
    }

    override fun createItemBinder(itemGoodsDataView: View, viewType: Int): BasePresenter<*, *> {
        return object : BasePresenter<ItemGoodsDataView, ItemGoodsInfoData>(itemGoodsDataView as ItemGoodsDataView) {
            override fun bind(model: ItemGoodsInfoData) {
                val constraintLayoutGoodsItem = view.constraintLayoutGoodsItem
                val imageGoods = view.imageGoods
                val textGoodsContent = view.textGoodsContent
                val imageGoodsClear = view.imageGoodsClear
                if (layoutType == STYEL_TYPE.WARP_CONTENT.type) {
                    // The cast requires the row's layout params to be FrameLayout params. The
                    // margins come from integer resources: adapter_margin_zero on left, top and
                    // bottom, and adapter_margin_right on the right.
                    val layoutParams = view.constraintLayoutGoodsItem.layoutParams as FrameLayout.LayoutParams
                    layoutParams.setMargins(ResourceUtils.getInteger2(R.integer.adapter_margin_zero), ResourceUtils.getInteger2(R.integer.adapter_margin_zero), ResourceUtils.getInteger2(R.integer.adapter_margin_right), ResourceUtils.getInteger2(R.integer.adapter_margin_zero))
                    constraintLayoutGoodsItem.layoutParams = layoutParams
                }
                if (clearType == STYLE_CLEAR_TYPE.FLAG_CLEAR_TRUE.type) {
                    imageGoodsClear.visibility = View.VISIBLE
                }
                // Only the first URL is loaded, so the list must hold at least one entry or the
                // index access throws.
                imageGoods.load(model.imageUrls[0])
                textGoodsContent.text = model.goodsTitle
                // The listener field is read when the click happens, so a listener set after
                // binding still gets the call. If the field is null, the click does nothing.
                imageGoodsClear.setOnClickListener {
                    clearListener?.call(model)
                }
                constraintLayoutGoodsItem.setOnClickListener { itemClickListener?.call(model) }
            }
        }

    }

    override fun notifyItemsChangedFrom(viewType: Int): Int {
        return 0
    }

}
