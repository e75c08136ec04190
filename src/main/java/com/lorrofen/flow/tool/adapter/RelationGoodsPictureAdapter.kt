/*
 * Shows PreviewInfoHolder items as square picture tiles, three per row, each with a checkbox. The
 * tile size is worked out from the screen width on every bind, and model.name is handed to the
 * image loader as its source. Checkbox clicks go through a throttled RxView stream. Its
 * subscriber's completion callback marks the model enabled and passes it to the listener set by
 * setOnSelectListener.
 */
package com.lorrofen.flow.tool.adapter

import android.view.View
import android.view.ViewGroup
import com.lorrofen.flow.common.ViewUtils
import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter
import com.lorrofen.flow.commonui.framework.view.BasePresenter
import com.lorrofen.flow.commonui.framework.view.ViewProvider
import com.lorrofen.flow.listener.Callback2
import com.lorrofen.flow.listener.LoggingSubscriber
import com.lorrofen.flow.tool.mvp.model.preview.PreviewInfoHolder
import com.lorrofen.flow.tool.mvp.view.preview.ItemRelationGoodsPictureView
import com.jakewharton.rxbinding.view.RxView
import java.util.concurrent.TimeUnit

class RelationGoodsPictureAdapter : BaseRecycleAdapter<PreviewInfoHolder>() {

    /**
     * Assigned only through setOnSelectListener and read with a non-null assertion inside the
     * click subscriber.
     */
    private var selectListener: Callback2<PreviewInfoHolder>? = null

    fun setOnSelectListener(action: Callback2<PreviewInfoHolder>) {
        selectListener = action
    }

    override fun createItemHolder(parent: ViewGroup, viewType: Int): ViewProvider {
        return ItemRelationGoodsPictureView.inflate(parent)
    }

    override fun createItemBinder(itemRelationGoodsPictureView: View, viewType: Int): BasePresenter<*, *> {
        return object : BasePresenter<ItemRelationGoodsPictureView, PreviewInfoHolder>(itemRelationGoodsPictureView as ItemRelationGoodsPictureView) {
            override fun bind(model: PreviewInfoHolder) {
                //三列等宽，扣除两侧边距和列间距
                val itemWidth = (ViewUtils.getAppScreenWidth() - ViewUtils.dpToPxFromApp(16f) * 2 - ViewUtils.dpToPxFromApp(2f) * 2) / 3f
                // The same value sets both width and height, which keeps each tile square.
                view.layoutParams.width = itemWidth.toInt()
                view.layoutParams.height = itemWidth.toInt()

                view.mFlowImageView.load(model.name)

                val mCheckBox = view.mCheckBox
                // Reset from the model on every bind, so a recycled tile shows the current item's
                // state.
                mCheckBox.isChecked = model.enabled

                RxView.clicks(mCheckBox)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(object : LoggingSubscriber<Void>() {
                            override fun onCompleted() {
                                model.enabled = true
                                selectListener!!.call(model)
                            }
                        })


            }
        }
    }

    override fun notifyItemsChangedFrom(viewType: Int): Int {
        return 0
    }

}
