/*
 * Holds the child views of a send-feed preview card so that an adapter can fill them. inflate
 * builds the card from its item layout under the given parent. onFinishInflate then binds the five
 * public view fields. The fields stay null if the view is created through a constructor without
 * inflating that layout, and a field is also null if the layout lacks its id.
 */
package com.lorrofen.flow.tool.mvp.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.lorrofen.flow.R
import com.lorrofen.flow.common.ViewUtils
import com.lorrofen.flow.commonui.framework.view.ViewProvider
import com.lorrofen.flow.commonui.image.view.FlowImageView

class ItemSendFeedMoreCardView : RelativeLayout, ViewProvider {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    companion object {

        fun inflate(parent: ViewGroup): ItemSendFeedMoreCardView {
            // The cast throws ClassCastException unless the root of the layout is this class.
            return ViewUtils.inflateFromParent(parent, R.layout.item_send_feed_more_preview) as ItemSendFeedMoreCardView
        }
    }

    var imageOriginPicture: FlowImageView? = null
    var imageEditPicture: FlowImageView? = null
    var layoutImageContainer: RelativeLayout? = null
    var imageDelete: ImageView? = null
    var viewRightSpace: View? = null

    override fun getView(): View = this

    override fun onFinishInflate() {
        imageOriginPicture = findViewById(R.id.image_origin_picture)
        imageEditPicture = findViewById(R.id.image_edit_picture)
        layoutImageContainer = findViewById(R.id.layout_image_container)
        imageDelete = findViewById(R.id.image_delete)
        viewRightSpace = findViewById(R.id.view_right_space)
        super.onFinishInflate()
    }
}
