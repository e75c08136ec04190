/*
 * Binds the save-to-album checkbox row: the checkbox first shows the feed data's saved choice, and
 * each tap on the row flips both the checkbox's selected state and the feed data's isSaveToAlbum
 * flag together.
 */
package com.lorrofen.flow.tool.mvp.presenter.preview

import android.widget.ImageView
import android.widget.LinearLayout
import com.lorrofen.flow.R
import com.lorrofen.flow.commonui.framework.view.BasePresenter
import com.lorrofen.flow.tool.mvp.model.preview.ItemSendFeedSaveToAlbumModel
import com.lorrofen.flow.tool.mvp.view.preview.ItemSendFeedSaveToAlbumView

class SaveToAlbumPresenter(view: ItemSendFeedSaveToAlbumView) : BasePresenter<ItemSendFeedSaveToAlbumView, ItemSendFeedSaveToAlbumModel>(view) {
    override fun bind(model: ItemSendFeedSaveToAlbumModel) {
        val sendFeedInfoData = model.sendFeedInfoData
        // Only sets selected when saving is on; an off flag leaves the checkbox's existing state.
        if (sendFeedInfoData.isSaveToAlbum) {
            view.findViewById<ImageView>(R.id.imageSaveCheckbox)!!.isSelected = true
        }
        view.findViewById<LinearLayout>(R.id.layoutSave)!!.setOnClickListener { v ->
            if (view.findViewById<ImageView>(R.id.imageSaveCheckbox)!!.isSelected) {
                model.sendFeedInfoData.isSaveToAlbum = false
                view.findViewById<ImageView>(R.id.imageSaveCheckbox)!!.isSelected = false
            } else {
                view.findViewById<ImageView>(R.id.imageSaveCheckbox)!!.isSelected = true
                model.sendFeedInfoData.isSaveToAlbum = true
            }
        }
    }
}
