/*
 * Implements ImageService by loading a URL into a Bitmap through Glide and reporting the result to
 * the given ImageLoadCallback. Glide calls onResourceReady with the decoded bitmap or onLoadFailed
 * on error, and each path forwards to onSucceed or onError.
 */
package com.baidu.task.service

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import com.baidu.bdtask.framework.service.image.ImageLoadCallback
import com.baidu.bdtask.framework.service.image.ImageService
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.lorrofen.flow.common.ContextHolder

class FlowImageService : ImageService {

    override fun loadImageWithURL(url: String, imageLoadCallback: ImageLoadCallback) {
        // An empty URL returns at once, so the callback is never invoked in that case.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(ContextHolder.getContext())
                    .asBitmap()
                    .load(url)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                            imageLoadCallback?.apply {
                                if (bitmap == null) {
                                    onError()
                                } else {
                                    onSucceed(bitmap)
                                }
                            }
                        }

                        // super is called first so SimpleTarget's own failure handling runs before
                        // the callback hears of the error.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            imageLoadCallback?.onError()
                        }
                    })
        }
    }
}
