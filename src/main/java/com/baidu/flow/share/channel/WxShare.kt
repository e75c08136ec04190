/*
 * Sends WeChat share requests through the API object from ShareConfig. Image, webpage and
 * mini-program shares each wrap a media object in a WXMediaMessage, attach a thumbnail, and pass
 * it to sendReq. sendReq picks chat session or timeline and stamps a transaction id made from a
 * type prefix and the current milliseconds. To build a thumbnail, buildThumbData decodes the image
 * within 150×150 (or uses the launcher icon when the path is empty), encodes it as JPEG, and
 * recompresses it when it exceeds WXMediaMessage.THUMB_LENGTH_LIMIT. musicShare sends nothing, and
 * mini-program shares are skipped for channel "2".
 */
package com.baidu.flow.share.channel

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils

import com.baidu.flow.share.R
import com.baidu.flow.share.interfaces.IShare
import com.baidu.flow.share.model.ShareBackInfo
import com.baidu.flow.share.model.ShareInfo
import com.baidu.flow.share.utils.ShareConfig
import com.baidu.flow.share.utils.ShareUtils
import com.lorrofen.flow.common.BitmapSaveUtils
import com.lorrofen.flow.common.ContextHolder
import com.lorrofen.flow.common.FileUtils2
import com.lorrofen.flow.common.ResourceUtils
import com.nanchen.compresshelper.CompressHelper
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject

import java.io.File

class WxShare : IShare {

    private
    /**
     * Fetched once per instance; every sendReq goes through it.
     */
    val wxApi = ShareConfig.getWxApi()

    //图片分享
    override fun imageShare(shareInfo: ShareInfo): ShareBackInfo {
        // The default path is written back onto the caller's ShareInfo before it is used below.
        if (TextUtils.isEmpty(shareInfo.getImageLocalUrl())) {
            shareInfo.setImageLocalUrl(ShareConfig.getDefaultShareImagePath())
        }

        val imageObj = WXImageObject()
        imageObj.imagePath = shareInfo.getImageLocalUrl()

        val msg = WXMediaMessage()
        msg.mediaObject = imageObj
        msg.thumbData = buildThumbData(shareInfo.getImageLocalUrl())

        // Channel "1" sends to the chat session; any other channel sends to the timeline.
        sendReq("1".equals(shareInfo.getShareChannel()), msg, "img")

        return ShareBackInfo()
    }


    override fun webShare(shareInfo: ShareInfo): ShareBackInfo {
        // The default image is used only when there is neither a path nor bytes, so bytes alone
        // are enough.
        if (TextUtils.isEmpty(shareInfo.getImageLocalUrl()) && shareInfo.getImgageByte() == null) {
            shareInfo.setImageLocalUrl(ShareConfig.getDefaultShareImagePath())
        }

        val webpageUrl = WXWebpageObject()
        webpageUrl.webpageUrl = shareInfo.getLink()
        val msg = WXMediaMessage(webpageUrl)
        // 设置标题
        msg.title = adjustTitle(shareInfo.getTitle())
        //设置描述
        msg.description = shareInfo.getContent()
        // 设置缩略图
        if (!ResourceUtils.isEmpty(shareInfo.getMaskImage())) {
            // The mask is laid over the image scaled to share size, and the result is capped at
            // THUMB_LENGTH_LIMIT by the two-argument bitmap2Bytes.
            val imageBitmap = mergeMaskBitmap(shareInfo.getImageLocalUrl(), shareInfo.getMaskImage())
            msg.thumbData = bitmap2Bytes(imageBitmap!!, WXMediaMessage.THUMB_LENGTH_LIMIT)
            // Only the mask file is deleted; the base image stays in place.
            FileUtils2.deleteRecursively(File(shareInfo.getMaskImage()))
        } else if (!TextUtils.isEmpty(shareInfo.getImageLocalUrl())) {
            msg.thumbData = buildThumbData(shareInfo.getImageLocalUrl())
        } else if (shareInfo.getImgageByte() != null) {
            // Raw bytes are used as they are, with no size check. They are reached only when there
            // is no mask and no path.
            msg.thumbData = shareInfo.getImgageByte()
        }
        sendReq("1".equals(shareInfo.getShareChannel()), msg, "webpage")
        return ShareBackInfo()
    }


    override fun miniProjectShare(shareInfo: ShareInfo): ShareBackInfo {
        // Channel "2" returns before any request is built or sent.
        if ("2".equals(shareInfo.getShareChannel())) {
            var shareBackInfo = ShareBackInfo()
            return shareBackInfo
        }

        if (TextUtils.isEmpty(shareInfo.getImageLocalUrl()) && shareInfo.getImgageByte() == null) {
            shareInfo.setImageLocalUrl(ShareConfig.getDefaultShareImagePath())
        }
        val miniProgramObj = WXMiniProgramObject()
        miniProgramObj.webpageUrl = shareInfo.getLink() // 兼容低版本的网页链接
        miniProgramObj.miniprogramType =
                if (ShareConfig.ISRELEASE)
                    WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE
                else
                    WXMiniProgramObject.MINIPROGRAM_TYPE_TEST
        // 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = shareInfo.getUserName()     // 小程序原始id
        miniProgramObj.path = shareInfo.getPath()            //小程序页面路径
        val msg = WXMediaMessage(miniProgramObj)
        msg.title = shareInfo.getTitle()                    // 小程序消息title
        msg.description = shareInfo.getContent()
        // Bytes take priority over the path here, the reverse of webShare, where a path wins over
        // bytes.
        if (shareInfo.getImgageByte() != null) {
            msg.thumbData = shareInfo.getImgageByte()
        } else {
            msg.thumbData = buildThumbData(shareInfo.getImageLocalUrl())
        }
        // Mini-programs always go to the chat session, whatever the channel.
        sendReq(true, msg, "miniProgram")
        return ShareBackInfo()
    }

    override fun musicShare(shareInfo: ShareInfo): ShareBackInfo {
        return ShareBackInfo()
    }

    /**
     * For scene true, req.scene is WXSceneSession; for false, WXSceneTimeline. The transaction is
     * the type plus the current milliseconds, e.g. "webpage" at 1234 ms gives "webpage1234".
     */
    private fun sendReq(scene: Boolean, msg: WXMediaMessage, type: String) {
        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction(type)
        req.message = msg
        req.scene = if (scene) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline
        wxApi.sendReq(req)
    }


    /**
     * The JPEG of the bitmap, decoded within 150×150, is kept if it fits under THUMB_LENGTH_LIMIT;
     * otherwise compressToSizeBytes is called with 30.
     */
    private fun buildThumbData(imagePath: String): ByteArray? {
        val shareBitmap = decodeResource(imagePath)
        var imageData: ByteArray = bitmap2Bytes(shareBitmap)
        if (imageData.size > WXMediaMessage.THUMB_LENGTH_LIMIT) {
            imageData = BitmapSaveUtils.compressToSizeBytes(shareBitmap, 30)
        }

        return imageData
    }

    /**
     * A null bitmap is replaced by the launcher drawable, so the result is always a JPEG of some
     * image.
     */
    private fun bitmap2Bytes(bitmap: Bitmap?): ByteArray {
        var shareBitmap: Bitmap?
        if (bitmap == null) {
            shareBitmap = ResourceUtils.getBitmap(R.drawable.launcher)
        } else {
            shareBitmap = bitmap
        }
        return BitmapSaveUtils.bitmapToBytes(shareBitmap, Bitmap.CompressFormat.JPEG)
    }

    /**
     * The over-limit target is (limit − 2048) / 1024 in integer division; for example, a limit of
     * 65536 gives 63488 / 1024 = 62.
     */
    fun bitmap2Bytes(bitmap: Bitmap, limit: Int): ByteArray? {
        var bitmapArr: ByteArray? = bitmap2Bytes(bitmap)
        if (bitmapArr != null && bitmapArr.size > limit) {
            bitmapArr = BitmapSaveUtils.compressToSizeBytes(bitmap, (limit - 2 * 1024) / 1024)
        }
        return bitmapArr
    }

    /**
     * A non-empty path is compressed to at most 150×150; an empty one gives the launcher icon
     * passed through createShareSizeBitmap.
     */
    private fun decodeResource(imagePath: String): Bitmap {
        var bitmap: Bitmap
        if (!ResourceUtils.isEmpty(imagePath)) {
            bitmap = compressThumbBitmap(imagePath, 150)
        } else {
            bitmap = ShareUtils.createShareSizeBitmap(ResourceUtils.getBitmap(R.drawable.launcher))
        }
        return bitmap
    }

    private fun compressThumbBitmap(imagePath: String, size: Int): Bitmap {
        return CompressHelper.Builder(ContextHolder.getContext())
                .setMaxWidth(size)
                .setMaxHeight(size)
                .build()
                .compressToBitmap(File(imagePath))
    }

    /**
     * A null prefix yields only the milliseconds, e.g. "1234".
     */
    private fun buildTransaction(prefix: String?): String {
        val timestamp = System.currentTimeMillis()
        return if (prefix == null) timestamp.toString() else prefix + timestamp
    }

    /**
     * 标题长度达到512时截取前511个字符
     */
    private fun adjustTitle(title: String): String {
        // Examples: a title of 600 characters or exactly 512 becomes its first 511; a title of 511
        // or fewer is returned unchanged, and so is an empty one.
        return if (!TextUtils.isEmpty(title) && title.length >= 512) {
            title.substring(0, 512 - 1)
        } else {
            title
        }
    }


    /**
     * Both files are decoded from disk. The base image is resized with createShareSizeBitmap, then
     * overlayScaled lays the mask over it; the result is declared nullable.
     */
    private fun mergeMaskBitmap(bitmapPath: String, maskPath: String): Bitmap? {
        val mask = BitmapFactory.decodeFile(maskPath)
        val shareBitmap = ShareUtils.createShareSizeBitmap(BitmapFactory.decodeFile(bitmapPath))
        return BitmapSaveUtils.overlayScaled(shareBitmap, mask)
    }

}
