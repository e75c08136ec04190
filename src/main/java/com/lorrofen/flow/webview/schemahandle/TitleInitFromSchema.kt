/*
 * Sets up a title-bar item from web-view schema data. It acts only when the host is a
 * SimpleShareWebViewActivity and the action is "rightImageButton". For that action it shows or
 * hides the right icon, pads it, loads its image rounded and wires a click that calls a page
 * function by name.
 */
package com.lorrofen.flow.webview.schemahandle

import android.app.Activity
import android.text.TextUtils
import android.view.View
import com.lorrofen.flow.common.ViewUtils
import com.lorrofen.flow.commonui.image.cache.ImageLoadUtils
import com.lorrofen.flow.commonui.widget.CustomTitleBarItem
import com.lorrofen.flow.schema.handler.data.WebViewSchemaData
import com.lorrofen.flow.webview.business.SimpleShareWebViewActivity
import com.lorrofen.flow.webview.interfaces.BaseInitFromSchema

class TitleInitFromSchema(data: WebViewSchemaData) : BaseInitFromSchema<CustomTitleBarItem, WebViewSchemaData>(data) {
    override fun init(view: CustomTitleBarItem, activity: Activity) {
        if (activity is SimpleShareWebViewActivity) {
            initView(view, activity)
        }
    }

    companion object {
        const private val RIGHT_IMAGE_BUTTON="rightImageButton"
        /**
         * Accepts identifiers built from letters, digits, underscore and dollar that don't start
         * with a digit, optionally joined by dots. For example "app.share" matches, while
         * "share()" or "a;b" does not.
         */
        private val CALLBACK_NAME = Regex("^[A-Za-z_\$][\\w\$]*(\\.[A-Za-z_\$][\\w\$]*)*\$")
    }

    private fun initView(item: CustomTitleBarItem, mContext: SimpleShareWebViewActivity) {
        val action = data.actionName
        when (action) {
            RIGHT_IMAGE_BUTTON -> setRightImageButton(item, mContext)
            else->{

            }
        }
    }

    private fun setRightImageButton(item: CustomTitleBarItem, mContext: SimpleShareWebViewActivity) {
        if (!data.isShow) {
            item.rightIcon.visibility = View.GONE
        } else {
            item.rightIcon.visibility = View.VISIBLE

            // Both sizes must be positive, otherwise a uniform 10dp padding is used.
            if (data.viewHeight > 0 && data.viewWidth > 0) {
                // Centers the icon inside a 50dp square
                val maxSize = ViewUtils.dpToPxFromApp(50f)
                // For example, a 30dp width gives (50 - 30) / 2 = 10dp of padding on each side,
                // converted to px.
                val horizontal = (maxSize - ViewUtils.dpToPxFromApp(data.viewWidth.toFloat())) / 2
                val vertical = (maxSize - ViewUtils.dpToPxFromApp(data.viewHeight.toFloat())) / 2
                item.rightIcon.setPadding(horizontal, vertical, horizontal, vertical)
            } else {
                val p = ViewUtils.dpToPxFromApp(10f)
                item.rightIcon.setPadding(p, p, p, p)
            }
            ImageLoadUtils.loadRounded(item.rightIcon, data.data)
            item.rightIcon.setOnClickListener {
                val callback = data.callback
                // The callback is read at click time and sent with "()" appended, so the page
                // function is called with no arguments.
                if (!TextUtils.isEmpty(callback) && CALLBACK_NAME.matches(callback!!)) {
                    mContext.callBackByName("javascript:" + callback + "()")
                }
            }
        }
    }
}
