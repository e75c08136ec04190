/*
 * Shows a full-width tip popup whose text comes from setContentText; a tap on its body is passed
 * to the callback from setClickCallback, and the close icon dismisses it. The init block inflates
 * the layout before initViews runs. initViews then finds both child views, sizes the window and
 * wires the listeners, so the setters work right after construction.
 */
package com.lorrofen.flow.tool.mvp.view

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.lorrofen.flow.R
import com.lorrofen.flow.common.ViewUtils
import com.lorrofen.flow.utils.FeedViewUtils
import rx.functions.Action1

/**
 * 发现口令弹窗
 *
 */
class FoundClipboardWindow(context: Context?) : PopupWindow(context) {

    private var contentText: TextView? = null
    private var closeButton: ImageView? = null

    /**
     * Null until setClickCallback is called, so taps on the body before then do nothing.
     */
    private var clickCallback: Action1<Void>? = null

    init {
        contentView = ViewUtils.inflateLayoutFromApp(R.layout.popwindow_found_clipboard_tip)
        initViews()
    }

    fun setClickCallback(popupWindowClickCallback: Action1<Void>) {
        this.clickCallback = popupWindowClickCallback
    }

    private fun initViews() {
        contentText = contentView.findViewById(R.id.popWindowContent)
        closeButton = contentView.findViewById(R.id.popWindowClose)

        isClippingEnabled = false
        // This is the full screen width minus 16dp on each side. For example, a 1080px screen at
        // 3x density gives 1080 - 96 = 984px.
        width = ViewUtils.getAppScreenWidth() - ViewUtils.dpToPxFromApp(16f) * 2
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(BitmapDrawable())
        isOutsideTouchable = true
        isFocusable = true
        FeedViewUtils.setIntervalClickListener(contentView, 1000, object : Action1<Void> {
            override fun call(unused: Void?) {
                clickCallback?.call(null)
            }
        })
        closeButton?.setOnClickListener {
            dismiss()
        }
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                // Sets PopupWindow's private mLayoutInScreen flag by reflection. Any exception is
                // swallowed, and the window then keeps its default layout behaviour.
                val mLayoutInScreen = PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                mLayoutInScreen.isAccessible = true
                mLayoutInScreen.set(this, true)
            } catch (e: Exception) {
                // ignore
            }

        }
    }

    fun setContentText(content: String) {
        // An empty string is ignored, so the text already shown stays in place.
        if (contentText != null && !TextUtils.isEmpty(content)) {
            contentText?.text = content
        }
    }

}
