/*
 * Provides the send-feed item view for the save-to-album entry; it exposes itself through
 * ViewProvider and adds no behaviour beyond RelativeLayout. The @JvmOverloads constructor lets
 * layout inflation create it, and inflate returns it cast from the item layout under the given
 * parent.
 */
package com.lorrofen.flow.tool.mvp.view.preview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.lorrofen.flow.R
import com.lorrofen.flow.common.ViewUtils
import com.lorrofen.flow.commonui.framework.view.ViewProvider

class ItemSendFeedSaveToAlbumView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), ViewProvider {

    override fun getView(): View = this

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    companion object {

        fun inflate(parent: ViewGroup): ItemSendFeedSaveToAlbumView {
            return ViewUtils.inflateFromParent(parent, R.layout.item_send_feed_save_to_album_view) as ItemSendFeedSaveToAlbumView
        }
    }
}
