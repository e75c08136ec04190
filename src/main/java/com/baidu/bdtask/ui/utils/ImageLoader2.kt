/*
 * Loads an image from a URL through the task service manager's image service and shows it on a
 * view, then runs a success or error callback. An empty URL, a null view, a missing service
 * manager, a load error or a recycled bitmap all end in errorAction. Load results are passed back
 * to the UI thread before the view is touched.
 */
package com.baidu.bdtask.ui.utils

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.baidu.bdtask.BDPTask
import com.baidu.bdtask.framework.service.image.ImageLoadCallback
import com.baidu.bdtask.framework.utils.UiThreadUtil

object ImageLoader2 {
    /**
     * Passes no-op callbacks, so the caller learns nothing about success or failure.
     */
    fun loadImage(url: String?, view: View?) {
        loadImage(url, view, {}, {})
    }

    fun loadImage(
            url: String?,
            view: View?,
            nextAction: () -> Unit,
            errorAction: () -> Unit
    ) {
        if (TextUtils.isEmpty(url)) {
            errorAction()
            return
        }
        if (view == null) {
            errorAction()
            return
        }
        val service = BDPTask.serviceManager ?: run {
            errorAction()
            return
        }

        service.imageService.loadImageWithURL(url!!, object : ImageLoadCallback {
            override fun onError() {
                UiThreadUtil.runOnUiThread(Runnable { errorAction() })
            }

            override fun onSucceed(bitmap: Bitmap) {
                UiThreadUtil.runOnUiThread(Runnable {
                    if (bitmap.isRecycled) {
                        errorAction()
                    } else if (view is ImageView) {
                        view.setImageBitmap(bitmap)
                        nextAction()
                    } else {
                        // Views other than ImageView get the bitmap as a background drawable built
                        // with the app context's resources.
                        val bitmap = BitmapDrawable(service.envService.appContext.getResources(), bitmap)
                        view.setBackground(bitmap)
                        nextAction()
                    }
                })
            }
        })
    }
}
