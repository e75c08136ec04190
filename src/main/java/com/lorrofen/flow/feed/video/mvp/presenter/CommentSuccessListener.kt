/*
 * Singleton callback that ignores the string it receives and shows the localized comment-success
 * toast each time it is called.
 */
package com.lorrofen.flow.feed.video.mvp.presenter

import com.lorrofen.flow.R
import com.lorrofen.flow.common.ResourceUtils
import com.lorrofen.flow.common.ToastUtils
import com.lorrofen.flow.listener.Callback2

internal object CommentSuccessListener : Callback2<String> {

    override fun call(t: String?) {
        ToastUtils.show(ResourceUtils.getString(R.string.text_comment_success))
    }
}
