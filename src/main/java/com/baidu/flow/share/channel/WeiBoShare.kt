/*
 * Shares to Weibo by building a WeiboMultiMessage from a ShareInfo and passing it to the
 * WbShareHandler obtained from ShareConfig. Image and mini-program shares leave the target URL out
 * of the text. Web shares add it, but only when the share came from a schema. musicShare sends
 * nothing. Each method returns a new empty ShareBackInfo. All the sending work happens in
 * weiBoshare, which adds an image object only when an image path or image bytes exist.
 */
package com.baidu.flow.share.channel

import android.app.Activity
import android.text.TextUtils

import com.baidu.flow.share.interfaces.IShare
import com.baidu.flow.share.model.ShareBackInfo
import com.baidu.flow.share.model.ShareInfo
import com.baidu.flow.share.utils.ShareConfig
import com.sina.weibo.sdk.api.ImageObject
import com.sina.weibo.sdk.api.TextObject
import com.sina.weibo.sdk.api.WeiboMultiMessage
import com.sina.weibo.sdk.share.WbShareHandler
import com.sina.weibo.sdk.utils.Utility

/**
 * weibo 封装
 */
class WeiBoShare(activity : Activity?) : IShare {

    private var wbShareHandler: WbShareHandler

    init{
        // The handler is fetched once, when the object is built, and reused for every share from
        // this instance.
        wbShareHandler = ShareConfig.getWbShareHandler()
    }
    override fun imageShare(shareInfo: ShareInfo): ShareBackInfo {
        weiBoshare(shareInfo, false)
        return ShareBackInfo()
    }

    override fun webShare(shareInfo: ShareInfo): ShareBackInfo {
        weiBoshare(shareInfo, true)
        return ShareBackInfo()
    }

    override fun miniProjectShare(shareInfo: ShareInfo): ShareBackInfo {
        weiBoshare(shareInfo, false)
        return ShareBackInfo()
    }

    override fun musicShare(shareInfo: ShareInfo): ShareBackInfo {
        return ShareBackInfo()
    }

    /**
     * Builds the text from the schema flag and isWebTraffic. For a schema share, title "A",
     * content "B" and target URL "u" give "ABu" when isWebTraffic is true and "AB" when false,
     * with no separators. For any other share, the text is the title, and it stays unset if the
     * title is empty.
     */
    fun weiBoshare(shareInfo: ShareInfo, isWebTraffic: Boolean) {

        val mTextObject = TextObject()

        /***核心分享*/
        if (shareInfo.getmFromSchema()) {
            if (isWebTraffic) {
                mTextObject.text = shareInfo.getTitle() + shareInfo.getContent() + shareInfo.getTargetUrl()
            } else {
                mTextObject.text = shareInfo.getTitle() + shareInfo.getContent()

            }
        } else {
            if(!TextUtils.isEmpty(shareInfo.getTitle())){
                mTextObject.text = shareInfo.getTitle()
            }

        }


        if (!TextUtils.isEmpty(shareInfo.getContent())) {
            // The content is also the description, so for schema shares it appears in both the
            // text and the description.
            mTextObject.description = shareInfo.getContent()
        }
        //用transaction唯一标识一个请求
        mTextObject.identify = Utility.generateGUID()

        val imageObj = ImageObject()
        if (!TextUtils.isEmpty(shareInfo.getImageLocalUrl())) {
            imageObj.imagePath = shareInfo.getImageLocalUrl()
        }
        if (shareInfo.getImgageByte() != null) {
            // When both a local path and bytes are present, both are set on the same image object.
            imageObj.imageData = shareInfo.getImgageByte()
        }

        val multiMessage = WeiboMultiMessage()
        // Without a path or bytes, no image object is attached and the message carries text only.
        if (!TextUtils.isEmpty(shareInfo.getImageLocalUrl()) || shareInfo.getImgageByte() != null) {
            multiMessage.imageObject = imageObj

        }
        multiMessage.textObject = mTextObject
        wbShareHandler.shareMessage(multiMessage, true)
    }
}
